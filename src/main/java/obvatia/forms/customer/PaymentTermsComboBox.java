/*
 * A combo box of payment terms loaded from the customer manager through static factories, since
 * the constructor is private. Each factory builds a PaymentTermsComboModel from the list it gets;
 * a failed load is passed to ExceptionHandler and gives a model built from null, the same as
 * createEmptyComboBox. setDefaultPaymentTerms selects and remembers the first term flagged as
 * default. setEnabled adds access, compliance and editability checks only for the US-style billing
 * tab and known dialog codes.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.PaymentTerms;
import obvatia.forms.PaymentTabVisibility;
import obvatia.models.customer.PaymentTermsComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ICompliancyComponent;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public final class PaymentTermsComboBox extends JABSCompliancyComboBox {

    private static final long serialVersionUID = 1L;
    /**
     * Positions passed to PaymentTabVisibility.isComponentEditable; the Customer and
     * Dashboard_SwitchBoard dialogs share position 2.
     */
    private static final int CONTRACT_PAYMENT_TERMS_POSITION = 0;
    private static final int CUSTOMER_PAYMENT_TERMS_POSITION = 2;
    private PaymentTermsComboModel paymentTermsTableModel;
    private PaymentTerms defaultPaymentTerms;
    private DTODialogInfo dialogInfo;

    private PaymentTermsComboBox(DTODialogInfo dialogInfo, PaymentTermsComboModel paymentTermsTableModel) {
        super(dialogInfo, paymentTermsTableModel);
        this.dialogInfo = dialogInfo;
        this.paymentTermsTableModel = paymentTermsTableModel;
    }
    
    public static PaymentTermsComboBox createComboBox(DTODialogInfo dialogInfo) {
        List<PaymentTerms> data = null;
        try {
            // Null criteria requests every payment term.
            data = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).
                    genericGetAll(null, PaymentTerms.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        
        PaymentTermsComboModel paymentTermsTM = new PaymentTermsComboModel(data);
        return new PaymentTermsComboBox(dialogInfo, paymentTermsTM);
    }
    
    public static PaymentTermsComboBox createThinnerComboBox(DTODialogInfo dialogInfo) {
        List<PaymentTerms> data = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Asks the server only for terms with their current description.
            sc.addCondition("loadOnlyCurrentDescription",
                    SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
                    .genericGetAll(sc, PaymentTerms.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        
        PaymentTermsComboModel paymentTermsTM = new PaymentTermsComboModel(data);
        return new PaymentTermsComboBox(dialogInfo, paymentTermsTM);
    }
    
    public static PaymentTermsComboBox createComboBoxActiveOnly(DTODialogInfo dialogInfo) {
        List<PaymentTerms> data = null;
        SelectionCriteria sc = new SelectionCriteria();
        // Restricts the list to terms whose active flag is true.
        sc.addCondition("active",
                SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
        try {
            data = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).
                    genericGetAll(sc, PaymentTerms.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        
        PaymentTermsComboModel paymentTermsTM = new PaymentTermsComboModel(data);
        
        return new PaymentTermsComboBox(dialogInfo, paymentTermsTM);
    }
    
    public void setDefaultPaymentTerms() {
        
        List<PaymentTerms> data = paymentTermsTableModel.getDataArray();
        // Does nothing when the model has no data, so an earlier default and selection stay as
        // they are.
        if (data == null || data.isEmpty()) {
            return;
        }
        
        //Lookup
        for (PaymentTerms pt : data) {
            // The first term flagged as default wins; if none is flagged, nothing changes and
            // defaultPaymentTerms may remain null.
            if (pt.isDefaultPaymentTerm()) {
                setSelectedItem(pt);
                defaultPaymentTerms = pt;
                break;
            }
        }
    }
    
    /**
     * Creates an empty(no data) Payment Terms Combo Box
     */
    public static PaymentTermsComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
        PaymentTermsComboModel paymentTermsTM = new PaymentTermsComboModel(null);
        return new PaymentTermsComboBox(dialogInfo, paymentTermsTM);
    }
    
    /**
     * Sets the model data for the Payment Terms ComboBox
     */
    public void setModelData(ArrayList data) {
        // Replacing the data does not touch defaultPaymentTerms; it keeps the old term until
        // setDefaultPaymentTerms runs again.
        paymentTermsTableModel.setDataArray(data);
        
    }
    
    /**
     * Returns the default Payment Terms
     */
    public PaymentTerms getDefaultPaymentTerms() {
        return defaultPaymentTerms;
    }
    
    @Override
    public void setEnabled(boolean b) {
        Integer position = getPositionFromSsPaymentTabwithExternalArForDialog(dialogInfo.getDialogCode());
        // For the Customer dialog, position is 2, and the box is enabled only if b is true,
        // accessRight is null or 0, isAllowsEnabled holds, the compliance check passes and
        // position 2 is editable. Otherwise b is applied unchanged.
        if (PaymentTabVisibility.isBillingTabUSStyle() && position != null) {
            boolean hasFullAccess = accessRight == null || accessRight.intValue() == 0;
            boolean isCompliant = ICompliancyComponent.setEnabled(this, b, complianceRuleDTO);
            boolean isEditable = PaymentTabVisibility.isComponentEditable(position);
            boolean finalEnabled = b && hasFullAccess && isAllowsEnabled() && isCompliant && isEditable;
            super.setEnabled(finalEnabled);
        } else {
            super.setEnabled(b);
        }
    }
    
    private static Integer getPositionFromSsPaymentTabwithExternalArForDialog(String dialogCode) {
        Integer integer;
        // A switch on a String throws NullPointerException for a null dialog code; unknown codes
        // give null, which makes setEnabled apply b directly.
        switch (dialogCode) {
        case "Contract":
            integer = CONTRACT_PAYMENT_TERMS_POSITION;
            break;
        
        case "Customer":
            integer = CUSTOMER_PAYMENT_TERMS_POSITION;
            break;
        case "Dashboard_SwitchBoard":
            integer = CUSTOMER_PAYMENT_TERMS_POSITION;
            break;
        default:
            integer = null;
            break;
        }
        return integer;
    }
}
