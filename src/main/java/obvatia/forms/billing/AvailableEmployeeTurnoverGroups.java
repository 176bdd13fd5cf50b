/*
 * Provides a picker that moves turnover groups between an available list and an employee's
 * selected list. The available list is every TurnoverGroup from the billing manager, less those
 * already held as EmployeeTurnoverGroup rows in the parent table panel. Each picked group is
 * wrapped in a new EmployeeTurnoverGroup linked to the current employee. The header shows the
 * employee's number and name, and the list table shows each group's code and localized
 * description.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.EmployeeTurnoverGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.plant.Employee;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableEmployeeTurnoverGroups extends JABSAvailableOptions {

    private static Logger logger = LogManager.getLogger();
    /**
     * Package-private and not transient; getColumnName reloads the bundle if it is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
    private JABSRedisplayField txtEmployee;
    private Employee employee;
    
    public AvailableEmployeeTurnoverGroups(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, true);
        setTitleForm(res.getString("titleSelect_Unselect"));
        setTitleAvailable(res.getString("lblAvailable"));
        setTitleSelected(res.getString("lblSelected"));
        // The employee is read from the parent here and read again in fillHeaderPanelControls.
        employee = (Employee) getParentObject();
    }

    @Override
    public List getInitialCollectionAvailable() {
        // If the server call fails, the error is logged and the empty list created here is
        // returned.
        List<TurnoverGroup> allData = new ArrayList<TurnoverGroup>();
        try {
            allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                    genericGetAll(null, TurnoverGroup.class);
        }
        catch (Exception ex) {
            logger.error("", ex);
        }
        return allData;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // Unwraps each EmployeeTurnoverGroup row of the parent table to its TurnoverGroup, so it
        // can be compared with the available groups.
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while(it.hasNext()){
            EmployeeTurnoverGroup pt = (EmployeeTurnoverGroup) it.next();
            selectedArray.add(pt.getTurnoverGroup());
        }
        return selectedArray;
    }

    @Override
    public ArrayList getCollectionAvailable() {
        ArrayList actualCollectionAvailable = new ArrayList();
        ArrayList collectionSelected = getCollectionSelected();
        // Keeps the groups the selection does not contain, which relies on equals of the
        // persistent objects; for example, available A, B and C with B selected leaves A and C.
        Iterator it = initialCollectionAvailable.iterator();
        while(it.hasNext()){
            PersistentObject po = (PersistentObject) it.next();
            if (!collectionSelected.contains(po)) { 
                actualCollectionAvailable.add(po);
            }
        }
        return actualCollectionAvailable;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        TurnoverGroup tg = (TurnoverGroup) po;
        // The new link object is constructed with the turnover group's ID and then given the
        // employee and the group.
        EmployeeTurnoverGroup etg = new EmployeeTurnoverGroup(tg.getID());
        etg.setEmployee(employee);
        etg.setTurnoverGroup(tg);
        return etg;
    }

    @Override
    public void fillHeaderPanelControls() {
        // The parent is read again on each call so the header follows the current parent; a null
        // parent clears the field.
        employee = (Employee) getParentObject();
        if (employee != null) {
            txtEmployee.setText(String.valueOf(employee.getEmployeeNumber()), employee.getName());
        } else {
            txtEmployee.setText("");
        }
    }

    @Override
    protected void createHeaderPanel() {

        headerPanel = new ABSGridBagPanel(getDialogInfo());
        JLabel lblEmployee = new JLabel();
        lblEmployee.setText(res.getString("titleEmployee"));
        txtEmployee = new JABSRedisplayField();
        txtEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblEmployee.setLabelFor(txtEmployee);
        // Runs after txtEmployee is created above and before the components are placed, so the
        // field already has text when shown.
        fillHeaderPanelControls();
        ((ABSGridBagPanel) headerPanel).addComponent(lblEmployee, 1, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtEmployee, 1, 2);
    }

     @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    /**
     * Rows are TurnoverGroup objects, as the cast in getValueAt requires, shown in two string
     * columns.
     */
    private class myTableModel extends ABSPOTableModel {

        public myTableModel() {
            super();
        }

        private myTableModel(ArrayList objectList) {
            super(objectList);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int col) {
            if(res == null)
            {
                res = ABSResourceBundle.getBundle("Employee_Res");
            }
            switch (col) {
                case 0:
                    return res.getString("lblCode");
                case 1:
                    return res.getString("lblDescription");
                default:
                    return null;

            }
        }

        @Override
        public Class getColumnClass(int col) {
            switch (col) {
                case 0:
                    return String.class;
                case 1:
                    return String.class;
                default:
                    return null;

            }
        }

        @Override
        public Object getValueAt(int row, int col) {
            PersistentObject objectAt = (PersistentObject) getObjectAt(row);
            // A row equal to nullValue shows as blank in every column.
            if (objectAt.equals(nullValue)) {
                return null;
            }
            TurnoverGroup tg = (TurnoverGroup)getObjectAt(row);
            switch (col) {
                case 0:
                    return tg.getCode();
                case 1:
                    try {
                    return tg.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }catch(NullPointerException e){
                        return "";
                    }
                default:
                    return null;
            }
        }
    }
}
