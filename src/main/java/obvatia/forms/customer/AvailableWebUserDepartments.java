/*
 * Lets the user pick which departments of a web user's customer to link to that web user.
 * Candidates are the customer's departments from the customer service, shown by number and
 * description; the parent table's WEBUserDepartment rows are unwrapped to departments for the
 * selected side, and each chosen department is wrapped in a new WEBUserDepartment. The header
 * shows the web user's login and the customer's number and name.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.customer.WEBUserDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSRedisplayLargeField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class AvailableWebUserDepartments extends JABSAvailableOptions {
    /**
     * Assigned only in createHeaderPanel, so the constructor's title lookups need that method to
     * have run by then.
     */
    private transient ABSResourceBundle res;
    private JABSRedisplayLargeField txtWebUser;
    private JABSRedisplayField txtCustomer;

    public AvailableWebUserDepartments(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);
        setTitleForm(res.getString("titleAdd_Departments_per"));
        setTitleAvailable(res.getString("Departments"));
        setTitleSelected(res.getString("Selected_departments"));
    }

    @Override
    public List<Department> getInitialCollectionAvailable() {
        List<Department> allData = new ArrayList<Department>();
        try {
            WEBUserCustomer webusercustomer = (WEBUserCustomer)getParentObject();
            // The parent object must be a WEBUserCustomer with a customer; any failure, including
            // a null parent, goes to the exception handler and leaves an empty list.
            allData = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomer(webusercustomer.getCustomer().getID(), true);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        return allData;
    }
    
    @Override
    protected IABSTableModel initTableModel() {
        return new DefaultAvailableTableModel() {            
            @Override
            public Object getValueAt(int row, int col) {
                Department dep = (Department)getObjectAt(row);
                String s = null;

                switch (col) {
                    // Column 0 shows the department number as text and column 1 its description;
                    // other columns yield null.
                    case 0:
                        return String.valueOf(dep.getNumber());

                    case 1:
                        return dep.getDescription();
                }

                return s;
            }
        };
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while(it.hasNext()) {
            WEBUserDepartment dep = (WEBUserDepartment)it.next();
            // Rows flagged 'D' are left out; the rest are unwrapped to Department objects.
            if(dep.getDbFlag() != 'D') {
                selectedArray.add(dep.getDepartment());
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        Department dep = (Department)po;
        // Only the department is set on the new row.
        WEBUserDepartment wud = new WEBUserDepartment();
        wud.setDepartment(dep);
        return wud;
    }

    @Override
    public void fillHeaderPanelControls() {
        WEBUserCustomer webusercustomer = (WEBUserCustomer)getParentObject();
        if(webusercustomer != null && webusercustomer.getCustomer() != null) {
            // The web user is the parent object of the parent table panel's presentation object,
            // not of this dialog.
            WEBUser webuser = (WEBUser)parentTablePanel.getParentPresentationObject().getParentObject();
            // The login name is shown truncated, with the full name set through both tooltip
            // setters.
            txtWebUser.setTruncatedText(webuser.getLoginName());
            txtWebUser.setABSToolTipText(webuser.getLoginName());
            txtWebUser.setToolTipText(webuser.getLoginName());
            txtCustomer.setText(String.valueOf(webusercustomer.getCustomer().getNumber()), webusercustomer.getCustomer().getName());
        } else {
            txtWebUser.setText("");
            txtCustomer.setText("");
        }
    }

    @Override
    protected void createHeaderPanel() {
        // The bundle is loaded here, before the label texts below read it.
        res = ABSResourceBundle.getBundle("WebUser_Res");

        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblWebUser = new JLabel();
        lblWebUser.setText(res.getString("lblWebUser_Text"));
        txtWebUser = new JABSRedisplayLargeField();
        txtWebUser.setNoOfVisibleChars(45);
        txtWebUser.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblWebUser.setLabelFor(txtWebUser);
        JLabel lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text1"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        // Runs only after both fields exist, since it writes into them.
        fillHeaderPanelControls();

        ((ABSGridBagPanel)headerPanel).addComponent(lblWebUser, 1, 1);
        ((ABSGridBagPanel)headerPanel).addComponent(txtWebUser, 1, 2);
        ((ABSGridBagPanel)headerPanel).addComponent(lblCustomer, 2, 1);
        ((ABSGridBagPanel)headerPanel).addComponent(txtCustomer, 2, 2);
    }
    
    @Override
    protected void createGrids() {
        super.createGrids();
        // Sorting is turned off once the base class has built the grids.
        table.setSortingAllowed(false);
    }
}
