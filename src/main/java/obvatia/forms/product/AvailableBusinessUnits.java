/*
 * Picker dialog for choosing the business units of a parent color. All business units come from
 * getOrsMgr as the available list. The selected list is rebuilt from the owning table's
 * BusinessUnitsPerColor rows that are not flagged 'D'. Each chosen BusinessUnit is turned into a
 * BusinessUnitsPerColor stamped with the current user and time. A successful save also marks the
 * parent presentation object as changed.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.BusinessUnitsPerColor;
import obvatia.bl.product.Color;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableBusinessUnits extends JABSAvailableOptions {

    /** Resource bundle for the dialog box. */
    ABSResourceBundle res;
    /**
     * Holds the related object passed to the constructor. Method parameters named po shadow this
     * field.
     */
    PersistentObject po;

    /**
     * Creates a new instance of AvailableBusinessUnits
     * @param dialogInfo Information about the enclosing dialog (login info).
     * @param accessLevel Access right key to the data entry dialog.
     * @param tablePanel Table to add the available business units to.
     * @param po The related persistent object.
     */
    public AvailableBusinessUnits(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, PersistentObject po) {
        super(dialogInfo, accessLevel, tablePanel);
        // res has no initializer and is read just after super(). These lookups therefore rely on
        // createHeaderPanel having set it during the superclass constructor.
        this.setTitleForm(res.getString("titleAddAvailableBU"));
        this.setTitleAvailable(res.getString("lblAvailableBU"));
        this.setTitleSelected(res.getString("lblAvailableInBU"));
        this.po = po;
        // initialSettings runs only after po has been stored.
        initialSettings();
    }

    @Override
    public List getInitialCollectionAvailable() {
        List<BusinessUnit> allData = new ArrayList<>();
        try {
            // If the call fails, the error is handled and the empty list is returned.
            allData = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getAllBusinessUnits();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Two view columns: the code at 80 pixels and the name at 160.
        tcm.addColumn(new TableColumn(0, 80));
        tcm.addColumn(new TableColumn(1, 160));
        return tcm;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while(it.hasNext()) {
            BusinessUnitsPerColor cta = ((BusinessUnitsPerColor)it.next());
            // Rows flagged 'D' are skipped. Each other row is copied into a new BusinessUnit with
            // the same ID, code and description, so the selection holds the same type as the
            // available list.
            if(cta.getDbFlag() != 'D') {
                BusinessUnit bu = new BusinessUnit();
                bu.setID(cta.getID());
                bu.setCode(cta.getCode());
                bu.setDescription(cta.getDescription());
                selectedArray.add(bu);
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        BusinessUnit bu = (BusinessUnit)po;
        BusinessUnitsPerColor bupc = new BusinessUnitsPerColor();
        bupc.setColor((Color)getParentObject());
        bupc.setCode(((BusinessUnit)po).getCode());
        bupc.setDescription(((BusinessUnit)po).getDescription());
        // The link object takes the business unit's own ID, which getCollectionSelected copies
        // back. For example, a unit with ID 5 becomes a row with ID 5.
        bupc.setID(po.getID());
        // The current user and the current time are stamped on each new row, so a unit that is
        // selected again gets a fresh timestamp.
        bupc.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
        bupc.setTimestamp(new Timestamp(System.currentTimeMillis()));
        return bupc;
    }

    @Override
    public void fillHeaderPanelControls() {
    }

    @Override
    protected void createHeaderPanel() {

        res = ABSResourceBundle.getBundle("BusinessUnit_Res");
        // There are no header fields, so the header is an empty panel and fillHeaderPanelControls
        // has nothing to fill.
        headerPanel = new JPanel();
    }

    /**
     * Model returned by initTableModel. Its rows are BusinessUnit objects shown as code and
     * description.
     */
    private class myTableModel extends ABSPOTableModel {

        public myTableModel() {}

        private myTableModel(ArrayList objectList) {
            super(objectList);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public  String getColumnName(int col) {
            // Loads the bundle if headers are asked for before createHeaderPanel has set res.
            if(res == null) {
                res = ABSResourceBundle.getBundle("BusinessUnit_Res");
            }
            String name;
            switch(col)
            {
                case 0:
                    name = res.getString("Code");
                    break;
                case 1:
                    name = res.getString("Name");
                    break;
                default:
                    name = null;
            }
            return name;
        }

        @Override
        public Class getColumnClass(int col) {
            Class colClass;
            switch (col) {
                case 0:
                    colClass = String.class;
                    break;
                case 1:
                    colClass = String.class;
                    break;
                default:
                    colClass = null;
            }
            return colClass;
        }

        @Override
        public Object getValueAt(int row,  int col) {
            // Rows must be BusinessUnit objects. Any column other than 0 or 1 gives null.
            BusinessUnit bu = (BusinessUnit) getObjectAt(row);
            String code;
            switch(col) {
                case 0:
                    code = bu.getCode();
                    break;
                case 1:
                    code = bu.getDescription();
                    break;
                default:
                    code = null;
            }
            return code;
        }
    }

    @Override
    protected boolean actionsBeforeDeselect(PersistentObject po) {
        // Every deselection is allowed.
        return true;
    }

    @Override
    public boolean actionSave() {
        // The parent presentation object is flagged as changed only when the base save succeeds. A
        // failed save leaves the parent's flag as it was.
        boolean result = super.actionSave();
        if(result) {
            parentTablePanel.getParentPresentationObject().setSomethingChanged(true);
        }
        return result;
    }

}
