/*
 * Shows a customer's financial details in a data-entry panel. The user picks a customer in the
 * customer search field, and the form loads that customer and its credit history from the customer
 * manager. It binds the debtor's billing info to the JCustomerFinancialDetails presentation and
 * flags the transaction tables from a billing-manager check. It also picks the table of the
 * selected tab for export, and locks customer selection while related dialogs report themselves
 * open.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.List;


public class CustomerFinancialDetailsForm extends JDataEntryPanel
{    
    private transient  ABSResourceBundle resCustomerFinDetails =  ABSResourceBundle.getBundle("CustomerFinDetails_Res");
    JCustomerFinancialDetails presentation;

    /**
     * Each flag is true while its dialog type (1 to 4 in setCustomerSelectionEnabled) has disabled
     * customer selection; selection is re-enabled only once all four are false.
     */
    private boolean dialogInvoicesOpenned;
    private boolean dialogPaymentsOpenned;
    private boolean dialogUnsetlledOpenned;
    private boolean dialogViewInvoiceOpenned;
    /**
     * Customer currently shown, or null when nothing is loaded; its ID is compared with each new
     * selection to decide whether to query the server again.
     */
    private Customer mainCustomer;

    /**
     * Server result for mainCustomer: element 0 is the Customer and element 1 the credit-history
     * object. It is kept between selections, so picking the same customer again reuses it.
     */
    private List custInfo;

    public CustomerFinancialDetailsForm(DTODialogInfo dialogInfo, Frame f) {
        this(dialogInfo, 0, f);
        this.dialogInvoicesOpenned = false;
        this.dialogPaymentsOpenned = false;
        this.dialogUnsetlledOpenned = false;
        this.dialogViewInvoiceOpenned = false;
        
        this.mainCustomer = null;
        this.custInfo = null;
    }

	public CustomerFinancialDetailsForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
		super(dialogInfo, accessType, f, "", false);
        setTitle(resCustomerFinDetails.getString("Title"));
		actionModify();
		setMode(2);
		this.dialogInvoicesOpenned = false;
		this.dialogPaymentsOpenned = false;
		this.dialogUnsetlledOpenned = false;
		this.dialogViewInvoiceOpenned = false;
		this.mainCustomer = null; 
	}
	
    protected JABSPresentationObject createPresentationObject() {
        presentation = new JCustomerFinancialDetails(getDialogInfo());
        presentation.setParentPresentationObject(this);
        // Enter, leaving the field and returning to it all trigger a load, so one customer may be
        // selected several times in a row.
        presentation.srfCustomer.addActionListener(e -> {
            if ("enterPressed".equals(e.getActionCommand()) || 
                    "focusLost".equals(e.getActionCommand()) ||
                    "returnToField".equals(e.getActionCommand())){
                actionEnterPressed();
            }
        });
        return presentation;
    }

    protected void actionEnterPressed() {
        try {
            PersistentObject po = presentation.srfCustomer.getSelectedCustomer();
            // With no selection the screen is cleared and the customer forgotten, so the next pick
            // always queries the server.
            if (po == null){                
                presentation.clearAllFields();
                presentation.setCurrentObject(null);
                mainCustomer = null;
                return;
            }
            // The server is queried only when the customer changed or none was loaded. For
            // example, with ID 5 loaded, selecting 5 again reuses custInfo, while selecting 7
            // clears the tables and fetches again.
            if ((mainCustomer != null && po.getID() != mainCustomer.getID()) || mainCustomer == null){

                if (mainCustomer != null && po.getID() != mainCustomer.getID()){                    
                    presentation.clearTableFields();
                }

                custInfo = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfoForCFD(po.getID());
            }
            if (custInfo != null) {                
                mainCustomer = (Customer) custInfo.get(0);
                    CustomerBillingInfo customerBillingInfo  = mainCustomer.getDebtor().getCustomerBillingInfo();
                // When the customer is its own debtor, the debtor's billing info is also attached
                // to the customer.
                if (mainCustomer.getDebtor().getID() == mainCustomer.getID()) {
                    CustomerBillingInfo cbi =customerBillingInfo;
                    mainCustomer.setCustomerBillingInfo(cbi);
                }
                    customerBillingInfo.setCustomer(mainCustomer);
                // The presentation is bound to the debtor's billing info, back-linked to the
                // customer, rather than to the customer itself.
                presentation.setCurrentObject((PersistentObject) customerBillingInfo);                 
                checkDebtorOrHugeCustomer();
                actionAfterLoad();
                // set billing history info
                PersistentObject po2 = (PersistentObject) custInfo.get(1);
                presentation.fillCreditHistoryFields(po2); 
            }
        }catch (Exception e) {
            // Any failure while loading shows the not-found message and clears all fields, but
            // does not reset mainCustomer or custInfo.
            ExceptionHandler.handle(e, resCustomerFinDetails.getString("msgCustomer_not_found_"), true);
            presentation.clearAllFields();
        }
    }
    private void checkDebtorOrHugeCustomer(){
        try {       
            // One server answer is copied to the invoices/charges, payments and all-transactions
            // tables.
            boolean isArTransHugeDebtorWithActiveDelCustomer = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isArTransHugeDebtorWithActiveDelCustomer(mainCustomer.getID());        
            presentation.invoicesChargesTable.isArTransHugeDebtorWithActiveDelCustomer =
            presentation.paymentsTable.isArTransHugeDebtorWithActiveDelCustomer =
            presentation.allTransactionsTable.isArTransHugeDebtorWithActiveDelCustomer = isArTransHugeDebtorWithActiveDelCustomer;
     } catch (Exception ex) {
          // A failure is only logged, so the tables keep the flag they had for the previous
          // customer.
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
     }
    }    
    public void firstKeyFieldGetFocus() {
        presentation.srfCustomer.selectDefaultValue();
    }

    public void firstModifiableFieldGetFocus() {
       // not used here
    }

    public void enableKeyFields() {
        presentation.srfCustomer.setEnabled(true);
    }

    public JABSTablePanel getTableToExport(){
        // Maps the selected tab to its table; any other tab index gives null, so callers must
        // handle having nothing to export.
        if (presentation.mainPanel.getSelectedIndex() == JCustomerFinancialDetails.INDEX_TAB_INVOICES_CHARGES){
            return presentation.invoicesChargesTable;
        } 
        else if (presentation.mainPanel.getSelectedIndex() == JCustomerFinancialDetails.INDEX_TAB_PAYMENTS){
            return presentation.paymentsTable;
        } 
        else if (presentation.mainPanel.getSelectedIndex() == JCustomerFinancialDetails.INDEX_TAB_ALL_TRANSACTIONS){
            return presentation.allTransactionsTable;
        } 
        else if (presentation.mainPanel.getSelectedIndex() == JCustomerFinancialDetails.INDEX_TAB_UNSETTLED_INVOICES){
            return presentation.unsettledInvoicesTable;
        } 
        else if (presentation.mainPanel.getSelectedIndex() == JCustomerFinancialDetails.INDEX_TAB_STATEMENTS){
            return presentation.statementsTable;
        } 
        else if (presentation.mainPanel.getSelectedIndex() == JCustomerFinancialDetails.INDEX_TAB_DELIVER_TO_CUSTOMERS){
            return presentation.deltoCustomersTable;
        }          
        return null;        
    }
	
    /**
     * dialogType 1 to 4 picks the flag to record, and other values record nothing. Disabling
     * applies at once, but enabling applies only when no flag is left set. For example, with
     * dialogs 1 and 2 open, (true, 1) leaves the controls disabled until (true, 2) arrives. Calls
     * made before the presentation exists are ignored, flags included.
     */
    public void setCustomerSelectionEnabled(boolean enabled, int dialogType) {
        //enable selection only if no other invoices-related dialogs are openned    
        if (this.presentation != null) {
            switch (dialogType) {
                case 1: this.dialogInvoicesOpenned = !enabled; break;
                case 2: this.dialogPaymentsOpenned = !enabled; break;
                case 3: this.dialogUnsetlledOpenned = !enabled; break;
				case 4: this.dialogViewInvoiceOpenned = !enabled; break;
            }
            if (!enabled ||
                (enabled && !dialogInvoicesOpenned && !dialogPaymentsOpenned && !dialogUnsetlledOpenned && !dialogViewInvoiceOpenned)) {
                presentation.srfCustomer.setEnabled(enabled);
				presentation.txtCustomerSearch.setEnabled(enabled);
				presentation.btnFindByInvoice.setEnabled(enabled);
            }
        }
    }
}
