/*
 * Lets the user choose which business units the parent business unit delivers to, as a dual-list
 * dialog built on JABSAvailableOptions. The available side is every business unit returned by the
 * ORS manager. The selected side is read from the parent table's ORDeliverBusinessUnit rows and
 * unwrapped to their target units. Each newly chosen unit is wrapped back into an
 * ORDeliverBusinessUnit. The resource bundle is loaded lazily, so the header or column-name code
 * must run before any message text is read.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.ORDeliverBusinessUnit;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.DeliveryBusinessUnitTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableDeliverBusinessUnits extends JABSAvailableOptions {
    /**
     * Has no initializer, so a bundle assigned while the superclass constructor runs is not reset
     * to null afterwards.
     */
    private ABSResourceBundle res;
    
    public AvailableDeliverBusinessUnits(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);
        // Depends on res already being set by createHeaderPanel or getColumnName; it is assigned
        // nowhere else.
        setTitleForm(res.getString("titleAddDeliverBU"));
        setTitleAvailable(res.getString("lblAvailableBU"));
        setTitleSelected(res.getString("lblDeliverBU"));
    }
    
    @Override
    public List getInitialCollectionAvailable() {
        // Starts as an empty list, so a failed server call still returns an empty list rather than
        // null.
        List<BusinessUnit> allData = new ArrayList<BusinessUnit>();
        try {
            allData = ProxyAppServer.getInstance().getOrsMgr(
                    getDialogInfo()).getAllBusinessUnits();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new MyTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Three columns of width 80, bound to model indices 0, 1 and 2 (code, name, plant).
        TableColumn tc1 = new TableColumn(0, 80);
        tcm.addColumn(tc1);
        tc1 = new TableColumn(1, 80);
        tcm.addColumn(tc1);
        tc1 = new TableColumn(2, 80);
        tcm.addColumn(tc1);
        return tcm;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        ORDeliverBusinessUnit orDBu;
        // Walks the rows already in the parent table and returns their target BusinessUnit objects
        // rather than the wrapper rows.
        for (Iterator it = parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext();) {
            orDBu = (ORDeliverBusinessUnit) it.next();
            //removed objects
            if (orDBu.getDbFlag() != 'D') {
                // Rows flagged 'D' are skipped above, so a unit removed in the parent table counts
                // as not selected.
                selectedArray.add(orDBu.getDeliverToBU());
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        BusinessUnit bu = (BusinessUnit) po;
        ORDeliverBusinessUnit orDBu = new ORDeliverBusinessUnit();
        // The parent object is the business unit being edited; it becomes the source side of the
        // link, and the service days start at 1.
        orDBu.setOrBU((BusinessUnit) getParentObject());
        orDBu.setServiceDays(1);
        orDBu.setDeliverToBU(bu);
        return orDBu;
    }

    @Override
    public void fillHeaderPanelControls() {}

    @Override
    protected void createHeaderPanel() {
        // This is the main place res is loaded.
        res = ABSResourceBundle.getBundle("BusinessUnit_Res");
        headerPanel = new JPanel();
    }

    /**
     * Displays BusinessUnit rows as code, description and plant code.
     */
    private class MyTableModel extends ABSPOTableModel {

        public MyTableModel() {}

        private MyTableModel(ArrayList objectList) {
            super(objectList);
        }
        
        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int col) {
            // Loads the bundle here if the table asks for headers before createHeaderPanel has
            // run.
            if (res == null) {
                res = ABSResourceBundle.getBundle("BusinessUnit_Res");
            }
            switch (col) {
                case 0:
                    return res.getString("Code");
                case 1:
                    return res.getString("Name");
                case 2:
                    return res.getString("Plant");
            }
            return null;
        }

        @Override
        public Class getColumnClass(int col) {
            switch (col) {
                case 0:
                    return String.class;
                case 1:
                    return String.class;
                case 2:
                    return String.class;
            }
            return null;
        }

        @Override
        public Object getValueAt(int row, int col) {
            BusinessUnit bu = (BusinessUnit) getObjectAt(row);
            switch (col) {
                case 0:
                    return bu.getCode();
                case 1:
                    return bu.getDescription();
                case 2:
                    return bu.getPlant().getCode();
            }
            return null;
        }
    }
 
    @Override
    protected boolean actionsBeforeDeselect(PersistentObject po) {
        boolean ret;
        BusinessUnit bu = (BusinessUnit) po;
        BusinessUnit currentBU = (BusinessUnit) getParentObject();
        // Compares IDs, not object identity, so a separately loaded copy of the same unit is still
        // caught.
        if (currentBU.getID() == bu.getID()) {
            ret = false;
            // Shows the error and returns false, so the unit stays selected.
            JOptionPane.showMessageDialog(this, res.getString("msgCurrentORDeliverBU"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        } else {
            ret = true;
        }
        return ret;
    }
    
    @Override
    public boolean actionSave(){
        boolean ret = super.actionSave();
        // Only after a successful save, and only when the parent panel is a
        // DeliveryBusinessUnitTable, is that table asked to refresh its deposit business units.
        if(ret && getParentTablePanel() != null && getParentTablePanel() instanceof DeliveryBusinessUnitTable){
            ((DeliveryBusinessUnitTable) getParentTablePanel()).refreshDepositBusinessUnits();
        }
        return ret;
    }
    
}
