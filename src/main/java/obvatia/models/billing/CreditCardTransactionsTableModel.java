/*
 * Presents credit card transaction records as a read-only table of 31 columns, with one
 * CreditCardTransaction per row taken from the inherited row list. getValueAt mostly reads the
 * card transaction's own fields. For the amount, customer and date columns it uses the linked
 * ARTransaction when there is one, and it falls back to the card transaction otherwise. A gateway
 * setting is read once in the constructor and decides both the header text of columns 16, 26 and
 * 27 and whether column 30 is shown. getColumnName, getColumnClass, getValueAt and
 * getColumnProperty are parallel switches over the same indexes, so adding or moving a column
 * means editing each of them and getColumnCount together.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CreditCardTransaction;
import obvatia.forms.customer.JCustomerInner;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CreditCardTransactionsTableModel extends ABSPOTableModel {
    
    /**
     * Holds the headers and the nested button-group labels. It is transient, so it is not written
     * out when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CreditCardTransaction_Res");

    /**
     * Used only by column 30, to turn the customer's payment type code into display text.
     */
    private transient JCustomerInner.PaymentTypeComboModel paymentTypeComboModel = new JCustomerInner.PaymentTypeComboModel();
    
    /**
     * Gateway setting, fetched once at construction and never re-read, so a changed setting needs
     * a new model. The value 2 switches three headers, and any value above 1 makes column 30
     * visible.
     */
    int ssCreditCardGateway;
    
    public CreditCardTransactionsTableModel(){
        // Reads the integer setting through the application server proxy when the model is
        // created.
        ssCreditCardGateway = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITCARDGATEWAY");
    }
    
    @Override
    public Object getValueAt(int row, int col) {
         Object value = null;
         CreditCardTransaction creditcardtransaction = 
                                 (CreditCardTransaction)getObjectAt(row);
         // A missing row object gives null for every column instead of failing in the switch.
         if(creditcardtransaction==null)return value;
         
         // May be null. Columns 20 to 25 test it and either fall back to the card transaction's
         // own data or leave the cell null.
         ARTransaction arTrans = creditcardtransaction.getArtransaction();
         
         switch (col){                
            
            case 0 : 
                value = creditcardtransaction.getCreationDate();
                break;
            case 1 : 
                value = creditcardtransaction.getOrigin();
                break;
            case 2 : 
                value = creditcardtransaction.getStatus();
                break;
            case 3 : 
                value = creditcardtransaction.getLastExportTimestamp();
                break;
            case 4 : 
                value = creditcardtransaction.getProfileNumber();
                break;
            case 5 :
                value = creditcardtransaction.getMerchantID();
                break;
            case 6:
                value = creditcardtransaction.getRefundAmount();
                break;
            case 7:
                value = creditcardtransaction.getRetryTrace();
                break;
            case 8:
                value = creditcardtransaction.getCardBrand();
                break;
            case 9:
                value = creditcardtransaction.getTxRefNum();
                break;
            case 10:
                value = creditcardtransaction.getTxRefldx();
                break;
            case 11:
                value = creditcardtransaction.getProcStatus();
                break;
            case 12:
                value = creditcardtransaction.getRespDateTime();
                break;
            case 13:
                value = creditcardtransaction.getApprovalStatus();
                break;
            case 14:
                value = creditcardtransaction.getRespCode();
                break;
            case 15:
                value = creditcardtransaction.getAuthorizationCode();
                break;
            case 16:
                value = creditcardtransaction.getProcStatusMessage();
                break;
            case 17:
                value = creditcardtransaction.getRespCodeMessage();
                break;
            case 18:
                // Makes one proxy call on each getValueAt for this column to turn the stored
                // system user id into a name.
                value = ProxyAppServer.getInstance()
                                              .getSysUserName(creditcardtransaction.getSystemUserID());
                break;
            case 19:
                value = creditcardtransaction.getTimestamp();
                break;
            case 20:
                // Shows the AR amount when an AR transaction is linked, else the card
                // transaction's amount. getColumnClass declares Double here.
                value = arTrans!=null? arTrans .getAmount():creditcardtransaction.getAmount();
                break;
            case 21:
                // The remit identification exists only on the AR transaction, so an unlinked card
                // transaction shows a null cell.
                value = arTrans==null?null:arTrans.getRemitIdentification();
                break;
            case 22:
                // Customer number and name, columns 22 and 23, follow the same rule: the AR
                // transaction's bill-to customer when one is linked, otherwise the card
                // transaction's own bill-to customer.
                value = arTrans!=null?arTrans.getBillToCustomerLinK().getCustomerNumber():creditcardtransaction.getBillToCustomerLink().getCustomerNumber();
                break;
            case 23:
                value = arTrans!=null?arTrans.getBillToCustomerLinK().getName():creditcardtransaction.getBillToCustomerLink().getName();
                break;
            case 24:
                // Needs both an AR transaction and its remit batch. If either is missing the cell
                // is null.
                value = (arTrans!=null && arTrans.getRemitBatch()!=null)?creditcardtransaction.getArtransaction().getRemitBatch().getBatchNumber():null;
                break;
            case 25:
                // Without an AR transaction, this date column shows the card transaction's
                // creation date, the same value as column 0.
                value = (arTrans!=null)?arTrans.getArtransactionDate():creditcardtransaction.getCreationDate();
                break;
            case 26:
                 value = creditcardtransaction.getProfileProcStatus();
                break;   
            case 27:
                value = creditcardtransaction.getProfileProcStatusMsg();
                break;   
            case 28:
                // Shows the web user's login name, or an empty string rather than null when no web
                // user is attached.
                value = creditcardtransaction.getWebUser()!=null?creditcardtransaction.getWebUser().getLoginName():"";
                break;
            case 29:
                value = creditcardtransaction.getInvoiceHeader()!=null ? creditcardtransaction.getInvoiceHeader().getInvoiceNumber():null;                    
                break;
            case 30:
                // Payment type text for the customer. isColumnSuposeToShow hides this column
                // unless the gateway setting is above 1.
                value = paymentTypeComboModel.getOptionText(creditcardtransaction.getCustomer().getPaymentType());
                break;
         } 
         
        return value;
    }
    
    @Override
    public boolean isCellEditable(int row, int column) {
        // No cell is editable, whatever the row or column.
        return false;
    }
    
     @Override
    public int getColumnCount() {
        // Must equal the highest case index used in the switches (30) plus one.
        return 31;
    }
    
    @Override
     public String getColumnName(int col) {
        String value = "";
        // When the gateway value is 2, columns 16, 26 and 27 take alternative fault header keys.
        // The cell values for those columns come from the same getters either way.
        boolean isFreedomPay = ssCreditCardGateway==2;
        switch(col){
            case 0:
                value = res.getString("Creation_Date");
                break;
            case 1:
                value = res.getString("Origin");
                break;
            case 2:
                value = res.getString("Status");
                break;
            case 3:
                value = res.getString("Last_Export_Timestamp");
                break;
            case 4:
                value = res.getString("Profile_Number");
                break;
            case 5:
                value = res.getString("MerchantID");
                break;
            case 6:
                value = res.getString("RefundAmount");
                break;
            case 7:
                value = res.getString("RetryTrace");
                break;
            case 8:
                value = res.getString("CardBrand");
                break;
            case 9:
                value = res.getString("TxRefNum");
                break;
            case 10:
                value = res.getString("TxRefldx");
                break;
            case 11:
                value = res.getString("ProcStatus");
                break;
            case 12:
                value = res.getString("RespDateTime");
                break;
            case 13:
                value = res.getString("ApprovalStatus");
                break;
            case 14:
                value = res.getString("RespCode");
                break;
            case 15:
                value = res.getString("AuthorizationCode");
                break;
            case 16:
                value = isFreedomPay?res.getString("Fault"):res.getString("ProcStatusMessage");
                break;
            case 17:
                value = res.getString("RespCodeMessage");
                break;
            case 18:
                value = res.getString("System_User");
                break;
            case 19:
                value = res.getString("Timestamp");
                break;
            case 20:
                value = res.getString("ArtransactionAmount");
                break;
            case 21:
                value = res.getString("ArtransactionRemitIdentification");
                break;
            case 22:
                value = res.getString("CustomerNumber");
                break;
            case 23:
                value = res.getString("CustomerName");
                break;
            case 24:
                value = res.getString("BatchNumber");
                break;
            case 25:
                value = res.getString("ArtransactionDate");
                break;
            case 26:
                 value = isFreedomPay? res.getString("FaultCode") : res.getString("ProfileProcStatus");
                break;
            case 27:
                value = isFreedomPay? res.getString("FaultAction") : res.getString("ProfileProcStatusMsg");
                break;
            case 28:
                value = res.getString("colWebUser");
                break;
            case 29:
                value = res.getString("colInvoiceNumber");
                break;
            case 30:
                value = res.getString("colPaymentType");                
                break;
         } 
         
         return value;
     }
    
    @Override
    public java.lang.Class<?> getColumnClass(int col) {
        
        // Any column without a case, for example 4, 8, 9 or 30, falls back to String.
        Class cl = String.class;
        switch(col){
            case 0:
                cl = Date.class;
                break;
            case 1:
                // The origin and status columns report the nested ABSRBBtnGroupModel subclasses
                // defined below instead of a plain value type.
                cl = OriginRBBtnGroup.class;
                break;
            case 2:
                cl = StatusRBBtnGroup.class;
                break;
            case 3:
                cl = Timestamp.class;
                break;
            case 5:
                cl = java.lang.Long.class;
                break;
            case 6:
                cl = Double.class;
                break;
            case 7:
                cl = java.lang.Integer.class;
                break;
            case 10:
                cl = java.lang.Integer.class;
                break;
            case 12:
                cl = java.sql.Timestamp.class;
                break;
            case 13:
                cl = java.lang.Integer.class;
                break;
            case 19:
                cl = java.sql.Timestamp.class;
                break;
            case 20:
                cl = java.lang.Double.class;
                break;
            case 22:
                cl = java.lang.Long.class;
                break;
            case 24: 
                cl = java.lang.Long.class;
                break;
            case 25:
                cl = java.sql.Date.class;
                break;
            case 29:
                cl = java.lang.Long.class;
                break;
        }
        
        return cl;
    }
    
    @Override
    public String getColumnProperty(int col) {
        // Columns without a case here, 18 to 23 and 26 to 29, return null.
        String property = null;
        switch(col){
            case 0:
                property = "creationDate";
                break;
            case 1:
                property = "origin";
                break;
            case 2:
                property = "status";
                break;
            case 3:
                property = "lastexporttimestamp";
                break;
            case 4:
                property = "profilenumber";
                break;
            case 5:
                property = "merchandID";
                break;
            case 6:
                property = "refundamount";
                break;
            case 7:
                property = "retrytrace";
                break;
            case 8:
                property = "cardbrand";
                break;
            case 9:
                property = "taxrefnum";
                break;
            case 10:
                property = "txrefldx";
                break;
                case 11:
                property = "procstatus";
                break;
                case 12:
                property = "respdatetime";
                break;
                case 13:
                property = "approvalstatus";
                break;
                case 14:
                property = "respcode";
                break;
                case 15:
                property = "authorizationcode";
                break;
                case 16:
                property = "procstatusmessage";
                break;
                case 17:
                property = "respcodemessage";
                break;
                case 24:
                property = "batchNumber";
                break;
            case 25:
                property = "transactiondate";
                break;
            case 30:
                property = "customerPaymentType";
                break;
         } 
        return property;
    }
    
    /**
     * Label set for the status column. It passes seven status labels to configureABSRBBtnGroup
     * with false as the first argument, in the array order shown.
     */
    public static class StatusRBBtnGroup extends ABSRBBtnGroupModel{
        /**
         * An instance field, so the bundle is looked up for each new group model. OriginRBBtnGroup
         * shares one static bundle instead.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("CreditCardTransaction_Res");
       
        public StatusRBBtnGroup(){
            configureABSRBBtnGroup(false, new String[]{ 
                                    res.getString("descStatus_NEW"),
                                    res.getString("descStatus_EXPORTED_FOR_AUTHORIZATION"),
                                    res.getString("descStatus_AUTHORIZED"),
                                    res.getString("descStatus_AUTHORIZATION_REJECTED"),
                                    res.getString("descStatus_CANCELED"),
                                    res.getString("descStatus_REFUNDED"),
                                    res.getString("descStatus_PARTLY_REFUNDED")});
        }
    }
    
    public static class OriginRBBtnGroup extends ABSRBBtnGroupModel{
         /**
          * Static, so the lookup happens once when the class is initialized, and every instance
          * shares the bundle.
          */
         static ABSResourceBundle res = ABSResourceBundle.getBundle("CreditCardTransaction_Res");
        public OriginRBBtnGroup(){
            // Uses the configureABSRBBtnGroup overload that takes only the label array, with nine
            // origin labels in this order.
            configureABSRBBtnGroup(new String[]{res.getString("Remittance1"),  
                                    res.getString("Refund1"),  
                                    res.getString("Miscellaneous1"),  
                                    res.getString("Statement1"),  
                                    res.getString("Settlement1"), 
                                    res.getString("CreditCardOnDemand"),
                                    res.getString("WEBPortalPayment"),
                                    res.getString("ScheduledCreditCardPayment"),
                                    res.getString("CardTestTransaction")});
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Only column 30 can be hidden, and only while the gateway setting is 1 or less. Every
        // other index returns true.
        if(columnIndex == 30)return ssCreditCardGateway > 1;
        return true;
    }
}
