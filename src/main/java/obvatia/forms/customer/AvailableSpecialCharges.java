/*
 * Lets the user attach special charges to a customer's weighing category, offering the charges the
 * billing service returns for that customer and wrapping each chosen charge in a new
 * WCPCSpecialCharge row for the parent table.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.WCPCSpecialCharge;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public class AvailableSpecialCharges extends JABSAvailableOptions {

    ABSResourceBundle res = ABSResourceBundle.getBundle("WeighingCategoryPerCustomer_Res");

    public AvailableSpecialCharges(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, false);
        
        setTitleForm(res.getString("titleSelect"));
        setTitleAvailable(res.getString("titleAvailable"));
        setTitleSelected(res.getString("titleSelected"));

        initialSettings();
        refreshArrowToolbar();
    }
    
    @Override
    public List<CustomerSpecialCharge> getInitialCollectionAvailable() {
        List<CustomerSpecialCharge> allData = new ArrayList();
        try {
            WeighingCategoryPerCustomer wcpc = (WeighingCategoryPerCustomer)getParentObject();
            // With no parent or no customer, -1 is sent as the customer ID; any failure goes to
            // the exception handler and an empty list is returned.
            Customer cust = (wcpc != null) ? wcpc.getCustomer() : null;
            allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllCustomerSpecialCharges(cust != null ? cust.getID() : -1L, true);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex, "");
        }
        return allData;
    }
    

    @Override
    public ArrayList getCollectionSelected() {
        final List listFromTable = parentTablePanel.getTableModel().getDataArray();
        final ArrayList list = new ArrayList();
        final Iterator it = listFromTable.iterator();
        while(it.hasNext()) {
            WCPCSpecialCharge wcpc = (WCPCSpecialCharge)it.next();
            // Rows flagged 'D' are skipped and the rest are unwrapped to their SpecialCharge, the
            // same type selectedObject2TableObject takes.
            if(wcpc.getDbFlag() != 'D')
                list.add(wcpc.getSpecialCharge());
        }
        return list;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        SpecialCharge specialCharge  = (SpecialCharge)po;
        WCPCSpecialCharge wcpcSpecialCharge = new WCPCSpecialCharge();
        // The new row's ID is the charge's ID negated, so charge 42 gives -42, and its db flag is
        // set to 'I'.
        wcpcSpecialCharge.setID(-specialCharge.getID());
        wcpcSpecialCharge.setWeighingCategoryPerCustomer((WeighingCategoryPerCustomer)getParentObject());
        wcpcSpecialCharge.setSpecialCharge(specialCharge);
        wcpcSpecialCharge.setDbFlag('I');
	return wcpcSpecialCharge;
    }


    @Override
    public void fillHeaderPanelControls() {
    }

    @Override
    protected void createHeaderPanel() {
        // There are no header fields; an empty panel fills the slot.
        headerPanel = new JPanel();
    }

    @Override
    protected boolean saveSelectedItems() {
        // Sets mode 2 and marks the parent as changed unconditionally, before the base class
        // saves.
        setMode(2);
        getParentPresentationObject().setSomethingChanged(true);
        return super.saveSelectedItems();
    }    
}
