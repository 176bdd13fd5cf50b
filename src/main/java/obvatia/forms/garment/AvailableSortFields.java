/*
 * Serves as the abstract base of a chooser for SortingDefinition sort fields, built on the
 * available/selected dialog with a two-column table model shown through a one-column view.
 * getSortDefinitionDataFromTableModel fetches a customer and plant's sort fields from a
 * SortingDefinitionTableModel. getInitialCollectionAvailable(ArrayList) removes, in place, the
 * fields the parent table already uses. Save and cancel refresh the toolbar of the parent
 * SortingDefinitionGenericTable, and save also re-enables the save and exit buttons on the owning
 * SortingDefinitionForm.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.SortingDefinition;
import obvatia.bl.plant.Plant;
import obvatia.models.garment.SortingDefinitionTableModel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class AvailableSortFields extends JABSAvailableOptions {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Set by the field initializer, which runs once the super constructor returns, so the
     * constructor's title lookups below can use it; MyTableModel.getColumnName reloads the same
     * bundle into this field.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SortingDefinition_Res"); // NOI18N

   
    public AvailableSortFields(DTODialogInfo dialogInfo, int accessLevel,
            JABSTablePanel tablePanel, boolean dbAccessEnabled) {
        super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
        setTitleForm(res.getString("lblSortField")); // NOI18N
        setTitleAvailable(res.getString("lblAvailableSortField")); // NOI18N
        setTitleSelected(res.getString("lblSelectedSortField")); // NOI18N
    }

    /**
     * There is no header content to fill for sort fields.
     */
    @Override
    public void fillHeaderPanelControls() {
        
    }

    protected IABSTableModel initTableModel() {
        return new MyTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        // The view holds a single column, bound to model index 0 with width 180, so the sort-field
        // number in model column 1 gets no column here.
        TableColumnModel tcm = new DefaultTableColumnModel();

        // column #0
        int index = 0;
        TableColumn column = new TableColumn(index, 180);
        tcm.addColumn(column);
        return tcm;
    }

     @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // The parent table rows are SortingDefinition objects themselves, so they are returned as
        // they are, not unwrapped.
        for (Iterator it = parentTablePanel.getTableModel().getDataArray().
                iterator(); it.hasNext();) {
            SortingDefinition sd = (SortingDefinition) it.next();
            // Rows whose dbFlag is 'D' are left out.
            if (sd.getDbFlag() != 'D') {
                selectedArray.add(sd);
            }
        }
        return selectedArray;
    }


    /**
     * Strips from the passed list every sort field already used by a table row not flagged 'D',
     * and returns that same list; each table row removes at most one entry, so rows with
     * sortfields 3 and 5, with 5 flagged 'D', turn [1, 3, 5] into [1, 5].
     */
    public ArrayList getInitialCollectionAvailable(ArrayList allData) {
        try {

            for (Iterator it = parentTablePanel.getTableModel().getDataArray().
                            iterator(); it.hasNext();) {
                        SortingDefinition sortingDefinition = (SortingDefinition) it.next();
                        for (int j = 0; j < allData.size(); j++) {
                            SortingDefinition sd = (SortingDefinition) allData.get(j);
                            if (sd.getSortfield() == sortingDefinition.getSortfield() &&
                                (sortingDefinition.getDbFlag() != 'D')) {
                                // The break right after remove(j) leaves the index loop before the
                                // shifted list is read again.
                                allData.remove(j);
                                break;
                            }
                        }
                    }

            return allData;

        } catch (Exception ex) {
            // After a failure the list is returned as filtered so far.
            ExceptionHandler.handle(ex);
        }

        return allData;
    }

    public ArrayList getSortDefinitionDataFromTableModel(Customer cust, Plant plant) {
                  
        // Returns null when the parent table's model is of any other type.
        if (parentTablePanel.getTableModel() instanceof SortingDefinitionTableModel) {
            SortingDefinitionTableModel model = (SortingDefinitionTableModel) parentTablePanel.getTableModel();
            return model.getAvailableSortFields( cust, plant);
        }
        return null;
    }
    
       @Override
    public void actionCancel() {
        // The parent table panel must be a SortingDefinitionGenericTable, or this cast throws.
        super.actionCancel();
        ((SortingDefinitionGenericTable) getParentTablePanel()).refreshToolbar();
    }

    @Override
    public boolean actionSave() {
        // The toolbar refresh and the button enabling below run whatever super.actionSave
        // returned.
        boolean ok = super.actionSave();
        ((SortingDefinitionGenericTable) getParentTablePanel()).refreshToolbar();
        // The parent presentation object must be a JSortingDefinition whose parent form is a
        // SortingDefinitionForm, or these casts throw.
        JSortingDefinition jSortingDefinition = (JSortingDefinition) getParentPresentationObject();
        SortingDefinitionForm sortingDefinitionForm = (SortingDefinitionForm) jSortingDefinition.getParentDataEntryForm();
        sortingDefinitionForm.enableSaveExitButtons(true);
        return ok;
    }

    @Override
    protected void createGrids() {
        // The base class builds the grid first; sorting is then disabled on it.
        super.createGrids();
        table.setSortingAllowed(false);
    }


    /**
     * Two-column model: column 0 is the readable sort-field label, column 1 the raw sortfield
     * number.
     */
    public class MyTableModel extends ABSPOTableModel {

        public MyTableModel() {
        }

        private MyTableModel(ArrayList objectList) {
            super(objectList);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int col) {
            String string = null;
            // Reloads the bundle into the outer res field on every call.
            res = ABSResourceBundle.getBundle("SortingDefinition_Res"); // NOI18N            
            switch (col) {
                case 0:
                    string = res.getString("lblSort_Fields"); // NOI18N
                    break;
                case 1:
                    string = res.getString("lblSort_Field_Number"); // NOI18N
                    break;

            }
            return string;
        }

        @Override
        public Class getColumnClass(int col) {
            // These classes match getValueAt: column 0 is a label String, column 1 the int
            // sortfield boxed as Integer.
            Class c = null;
            switch (col) {
                case 0:
                    c = String.class;
                    break;
                case 1:
                    c = Integer.class;
                    break;
            }
            return c;
        }

        @Override
        public Object getValueAt(int row, int col) {
            Object object = null;
            try {
                PersistentObject po = (PersistentObject) getObjectAt(row);
                // A row holding the nullValue placeholder displays as empty in every column.
                if (po.equals(nullValue)) {
                    return null;
                }
                SortingDefinition sd = (SortingDefinition) getObjectAt(row);
                switch (col) {

                    case 0:
                        // The label comes from the static lookup on SortingDefinitionTableModel
                        // for this sortfield number.
                        object = getSortingDefinitionLabel(sd.getSortfield());
                        break;
                    case 1:
                        object = sd.getSortfield();
                        break;

                    default:
                        break;
                }//end switch col
            } catch (Exception e) {
                // Any error is logged with an empty message, and the cell shows whatever object
                // holds, null if the failure came before it was set.
                logger.error("", e);
            }

            return object;
        }

        protected String getSortingDefinitionLabel(int i) {
            return SortingDefinitionTableModel.getSortFieldString(i);
        }
    }
}
