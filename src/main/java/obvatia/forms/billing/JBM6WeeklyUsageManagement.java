/*
 * Builds a customer-driven weekly usage grid: choosing a customer in the search field triggers a
 * server-side check, and the grid is filled with that customer's rows only when the check reports
 * no error. Otherwise an error dialog is shown and the field is cleared. The listener and the
 * message helper share prevCustomerid, so picking the loaded customer again does nothing, while a
 * failed check lets the same customer be retried. jbInit creates the resource bundle, the field
 * and the table, which the listener and the validation code use later. actionDestroy detaches the
 * listener and disposes the table's dialog.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.BM6WeeklyUsageManagement;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JBM6WeeklyUsageManagement extends JABSPresentationObject {
    private JABSCustomerSearchField srfCustomer;
    protected JLabel lblCustomer;
    protected BM6WeeklyUsageManagementBaseTable bM6WeeklyUsageManagementTable;

    private ABSResourceBundle res;
    private Customer customer;
    private FindCustActionListener findCustActionListener;

    /**
     * Id of the customer whose grid was last requested; -1 means none. Example: customer 42 is
     * chosen, so the value becomes 42 before validation, and if validation fails
     * showValidationMessage puts it back to -1 so choosing 42 again re-runs the check.
     */
    private long prevCustomerid = -1;


    public JBM6WeeklyUsageManagement(DTODialogInfo aDialogInfo) {
        super(aDialogInfo);
    }


    private class FindCustActionListener extends AbstractAction{
        public void actionPerformed(ActionEvent e) {

            // Emptying the field only nulls the customer: the grid keeps its rows and
            // prevCustomerid is unchanged.
            if (srfCustomer.getPersistentObject() == null){
                customer = null;

            }
            else{
                customer = srfCustomer.getSelectedCustomer();
                //check if it is the same customer, no sense if it is
                if (customer != null && prevCustomerid != customer.getID()){
                    prevCustomerid = customer.getID();
                    // Both the backing list and the model are emptied before validation, so a
                    // failed check leaves an empty grid rather than the previous customer's rows.
                    bM6WeeklyUsageManagementTable.getDataCustPlpcBM6().clear();
                    bM6WeeklyUsageManagementTable.getTableModel().setDataArray(null);
                    validateCustomerAndPopulateGrid(customer.getID());

                }

            }
        }
    }


    /**
     * Validates the customer on the server and populates the grid when there is no validation error.
     * @param custID
     * @return the validation message type
     */
    public int validateCustomerAndPopulateGrid(long custID){
        // Re-evaluated on every validation, so a subclass that returns true from
        // isCallFromDashBoard keeps the field disabled.
        srfCustomer.setEnabled(!isCallFromDashBoard());
        // Starts as the no-error type and keeps that value when the server call throws.
        int msgValid = BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOERROR.getMsgType();
        try {
            msgValid = ProxyAppServer.getInstance().getBillingMethod6Mgr(getDialogInfo()).
                    validateCustomerForBM6Grid(custID);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithDialog(ex,"Error validating customer");
        }

        // Each known failure type shows its own resource message; a value matching none of the
        // branches shows nothing, does not populate, and is only returned.
        if (msgValid == BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOACTIVECUSTOMER.getMsgType()) {
            showValidationMessage(res.getString("msgNoActiveCustomer"));

        } else if (msgValid == BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOACTIVEBM6PROD.getMsgType()) {
            showValidationMessage(res.getString("msgNoActiveBM6Products"));

        } else if (msgValid == BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOCUSTDELIVERYDAY.getMsgType()) {
            showValidationMessage(res.getString("msgNoNonGarmentBillingDays"));

        } else if (msgValid == BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOERROR.getMsgType()) {
            // if there is no validation error, populate the grid for this customer

            SelectionCriteria sc = new SelectionCriteria();
            // Restricts the grid query to rows whose customer_id equals the validated id.
            sc.addCondition("customer_id", SelectionCriteria.EQUAL, custID, SelectionCriteria.AND);
            bM6WeeklyUsageManagementTable.populate(sc);

        }
        return msgValid;

    }

    private void showValidationMessage(String message) {
        // The modal dialog blocks until dismissed; only then are the field cleared, focus moved
        // back to its editor and the remembered id reset.
        JOptionPane.showMessageDialog(this.getParent(),
                message,
                res.getString("msgError"),
                JOptionPane.ERROR_MESSAGE);
        // after message clear customer
        srfCustomer.clearField();
        srfCustomer.getEditor().getEditorComponent().requestFocus();

        prevCustomerid = -1;

    }

    public Customer getCustomer(){
        return customer;
    }

    public void setCustomer(Customer customer){
        this.customer = customer;
    }



    /**
     * For creating the items of the panel (set size, positions etc..)
     */
    protected void jbInit() {
        // Loaded first because the label text here and the validation messages later are read from
        // it.
        res = ABSResourceBundle.getBundle("BM6WeeklyUsageManagement_Res");
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomerText"));
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfCustomer.setNotNull(true);
        srfCustomer.setName("srfCustomer");
        srfCustomer.setFilterForBusinessUnit(true);
        srfCustomer.setFilterForActive(false);
        srfCustomer.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(srfCustomer);

        // Kept in a field so actionDestroy can remove this same instance.
        findCustActionListener = new FindCustActionListener();
        srfCustomer.addActionListener(findCustActionListener);

        panel.addComponent(lblCustomer, 1, 1);
        panel.addComponent(srfCustomer, 1, 2, 2, 1);

        // The table receives this panel as its owner.
        bM6WeeklyUsageManagementTable = new BM6WeeklyUsageManagementBaseTable(this);
        bM6WeeklyUsageManagementTable.setName("bM6WeeklyUsageManagementTable");
        bM6WeeklyUsageManagementTable.setPreferredSize(new Dimension(900,300));
        // The grid spans rows 2 to 7 under the customer row and stretches both ways.
        panel.addFilledComponent(bM6WeeklyUsageManagementTable, 2, 1, 5, 7, GridBagConstraints.BOTH);

        this.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.CENTER);
    }

    public void actionDestroy(){
        super.actionDestroy();

        //remove listeners
        srfCustomer.removeActionListener(findCustActionListener);

        // The table's dialog is destroyed only if one was created, then the reference is dropped.
        if (bM6WeeklyUsageManagementTable.getSdhDialogBM6() != null) {
            bM6WeeklyUsageManagementTable.getSdhDialogBM6().actionDestroy();
            bM6WeeklyUsageManagementTable.setSdhDialogBM6(null);
        }

    }

    public BM6WeeklyUsageManagementBaseTable getbM6WeeklyUsageManagementTable() {
        return bM6WeeklyUsageManagementTable;
    }

    protected void buFilter() {
        srfCustomer.setFilterForBusinessUnit(true);
    }

    /**
     * normally it is false; when true, the customer field is disabled
     * @return
     */
    protected boolean isCallFromDashBoard(){
        return false;
    }

    public JABSCustomerSearchField getSrfCustomer() {
        return srfCustomer;
    }

    /**
     * also passes the access level on to the table
     * @param accessLevel
     */
    public void setAccessLevel(int accessLevel) {
        super.setAccessLevel(accessLevel);
        bM6WeeklyUsageManagementTable.setAccessLevel(accessLevel);
        // Access level 1 additionally switches the panel to mode 3.
        if (accessLevel == 1) {
            setMode(3);
        }
    }

}
