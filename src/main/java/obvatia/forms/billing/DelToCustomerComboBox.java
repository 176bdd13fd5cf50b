/*
 * Combo box listing the deliver-to customers of a debtor. Its DelToCustomerComboModel is reloaded
 * by refresh, either from the customer manager or with the single customer given.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class DelToCustomerComboBox extends JABSComboBox {

    private DelToCustomerComboModel delToCustomerComboModel;

    public DelToCustomerComboBox(DTODialogInfo dialogInfo) {
        this(dialogInfo,new DelToCustomerComboModel());
    }

    public DelToCustomerComboBox(DTODialogInfo dialogInfo, DelToCustomerComboModel delToCustomerComboModel) {
        super(dialogInfo, delToCustomerComboModel);
        this.delToCustomerComboModel = delToCustomerComboModel;
    }

    /**
     * Reloads this box's model, then returns a new box sharing that same model, so both boxes show
     * the same rows and a later refresh of either changes both.
     */
    public DelToCustomerComboBox createComboBox(DTODialogInfo dialogInfo, long debtorID, Customer customer) {

        refresh(debtorID, customer);
        return new DelToCustomerComboBox(dialogInfo, delToCustomerComboModel);
    }

    public void refresh(long debtorID, Customer customer) {
        delToCustomerComboModel.removeAllRows();
        List<Customer> data = new ArrayList<>();
        try {
            // A debtorID of zero or more asks the server for that debtor's customers; a negative
            // one lists only the given customer.
            if (debtorID > -1) {
                data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomersListForDebtor(debtorID);
            } else {
                data.add(customer);
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        delToCustomerComboModel.setDataArray(data);
    }

    public static DelToCustomerComboBox createEmptyComboBox(DTODialogInfo dialogInfo){
        DelToCustomerComboModel delToCustomerModel = new DelToCustomerComboModel();
        delToCustomerModel.setDataArray(null);
        return new DelToCustomerComboBox(dialogInfo,delToCustomerModel);
    }
}
