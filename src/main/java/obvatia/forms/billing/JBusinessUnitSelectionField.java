/*
 * Provides a text field that opens a two-list dialog for choosing business units and then shows a
 * summary of the choice. The field's selectedBusinessUnits list is shared with the inner dialog:
 * the dialog reads it as its selected collection, and on save clears and refills that same list,
 * then closes through the field so the text is refreshed. The text is empty for no units, "code |
 * description" for one, and the bundle's "multiple" string for more.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSExternalField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Field for selecting business units
 */
public class JBusinessUnitSelectionField extends JABSExternalField {
    private static final Logger logger = LogManager.getLogger();
    private ABSResourceBundle res;
    /**
     * Shared with the dialog, which reads this field anew on each call, so a list passed to
     * setSelectedBusinessUnits becomes the dialog's selection.
     */
    private List<BusinessUnit> selectedBusinessUnits;

    public JBusinessUnitSelectionField(DTODialogInfo aDialogInfo) {
        super(aDialogInfo);
        // Must be loaded before the dialog is built, because its constructor reads the titles from
        // this bundle.
        res = ABSResourceBundle.getBundle("ExportAutomaticCollectionFileClieop03_Res");
        setDialog(new AvailableBusinessUnitsSimple(getDialogInfo()));
        selectedBusinessUnits = new ArrayList<BusinessUnit>();

    }

    public List<BusinessUnit> getSelectedBusinessUnits() {
        return selectedBusinessUnits;
    }

    public void setSelectedBusinessUnits(List<BusinessUnit> selected) {
        selectedBusinessUnits = selected;
        refreshText();
    }

    public void clearSelection() {
        setText(null);
        // Clears in place, so a list handed to setSelectedBusinessUnits is emptied as well.
        selectedBusinessUnits.clear();
    }

    public void openDialog() {
        if (dialog == null) {
            JOptionPane.showMessageDialog(this,
                    res.getString("msgNo_dialog_defined"),
                    res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        dialog.setLocationRelativeTo(this);
        actionBeforeSettingVisible();
        ((AvailableBusinessUnitsSimple)dialog).actionOpen(0, null);
    }

    public synchronized void closeDialog() {
        super.closeDialog();
        refreshText();
    }

    /**
     * A null list leaves the text unchanged. Example: one unit with code A1 and description North
     * gives "A1 | North", and two units give the "multiple" text.
     */
    public void refreshText() {
        if (selectedBusinessUnits != null) {
            if (selectedBusinessUnits.size() > 1) {
                setText(res.getString("multiple"));
            }
            if (selectedBusinessUnits.size() == 1) {
                BusinessUnit bu = selectedBusinessUnits.get(0);
                setText(bu.getCode() + " | " + bu.getDescription());
            }
            if (selectedBusinessUnits.isEmpty()) {
                setText(null);
            }
        }
    }



    /**
     * dialog for choosing business units
     */
    public class AvailableBusinessUnitsSimple extends JABSAvailableOptions {

        AvailableBusinessUnitsSimple(DTODialogInfo aDialogInfo) {
            super(aDialogInfo, 0, null);
            this.setTitleForm(JBusinessUnitSelectionField.this.res.getString("titleSelectBusinessUnits"));
            this.setTitleAvailable(JBusinessUnitSelectionField.this.res.getString("titleAvailableBusinessUnits"));
            this.setTitleSelected(JBusinessUnitSelectionField.this.res.getString("titleSelectedBusinessUnits"));

        }

        public List<BusinessUnit> getInitialCollectionAvailable() {
            List<BusinessUnit> alAllTransaction = null;
            try {
                alAllTransaction = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getBusinessUnitPerSystemUserForSelectionField();
            } catch (Exception ex) {
                JBusinessUnitSelectionField.logger.error("", ex);
                alAllTransaction = new ArrayList<BusinessUnit>();
            }
            return alAllTransaction;
        }

        public List<BusinessUnit> getCollectionSelected() {

            return JBusinessUnitSelectionField.this.selectedBusinessUnits;
        }

        protected IABSTableModel initTableModel() {
            return new DefaultAvailableTableModel() {

                // Column 0 shows the code, column 1 the description, and any other column null.
                public Object getValueAt(int row, int col) {
                    BusinessUnit bu = (BusinessUnit) getObjectAt(row);
                    String code = null;
                    switch (col) {
                        case 0:
                            code = bu.getCode();
                            break;
                        case 1:
                            code = bu.getDescription();
                            break;
                    }
                    return code;
                }
            };

        }

        public void fillHeaderPanelControls() {
        }

        public void initialSettings() {
            // Validate panel so that the form's size is taken into account
            // for next calculations.
            this.getContentPane().validate();
            // Loads the available units before both tables are filled, since populating depends on
            // that collection.
            initialCollectionAvailable = getInitialCollectionAvailable();
            populateSelected();
            populateAvailable();
            // Selecting row 0 requires the table to hold at least one row.
            table.setRowSelectionInterval(0, 0);
            table.requestFocus();
            refreshArrowToolbar();
        }

        /**
         * all items in selected table to provider then set list
         */
        protected boolean saveSelectedItems() {

            // When validation fails, nothing is saved, the shared list is untouched and the dialog
            // stays open.
            if (!validateSelectedValues()) {
                return false;
            }

            setSomethingChanged(false);
            ArrayList theNewList = new ArrayList();
            PersistentObject tablePo = null;


            for (Iterator iter = model1.getDataArray().iterator(); iter.hasNext();) {

                tablePo = selectedObject2TableObject((PersistentObject) iter.next());

                theNewList.add(tablePo);
            }

            // Refilling the existing list instead of replacing it keeps the reference the dialog
            // and callers already hold; closeDialog then updates the field text.
            JBusinessUnitSelectionField.this.selectedBusinessUnits.clear();
            JBusinessUnitSelectionField.this.selectedBusinessUnits.addAll(theNewList);
            JBusinessUnitSelectionField.this.closeDialog();
            return true;
        }

        public PersistentObject selectedObject2TableObject(PersistentObject selectedObject) {

            // Returns the object unchanged, so the saved list holds the very objects shown in the
            // table.
            return selectedObject;
        }
    }

}
