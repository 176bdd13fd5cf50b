/*
 * Presents route assistant transactions as a read-only table. Each column index from 0 to 32
 * selects a header from the RouteAssistantTransaction_Res bundle, a value class, an optional
 * property name and a cell value. All four of these column switches key on the shared CLM_
 * constants, so a column added to one must be added to every switch, and NUMBER_OF_COLUMNS raised
 * to match. Related objects such as the business unit, customer link, stop, product, finishing
 * method, delivery scheme and size definition are flattened into separate code and description
 * columns. Two nested button group models supply labelled choices for the transaction type and
 * status columns, and a static helper turns a billing method number into a label.
 */
package obvatia.models.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.billing.RouteAssistantTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * All per-column behaviour is defined here through switches on the CLM_ index constants declared
 * below, while row lookup such as getObjectAt comes from ABSPOChildTableModel.
 */
public class RouteAssistantTransactionTableModel  extends ABSPOChildTableModel {
    
    /**
     * Loaded once per model instance and read only by getColumnName; the nested models and
     * getBMDesc each load the same bundle themselves.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteAssistantTransaction_Res");

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RouteAssistantTransaction obj = (RouteAssistantTransaction)getObjectAt(row);
    }
    
    /**
     * Every cell is reported read-only, for any row and column.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }
    
    /**
     * Returns 33, so valid column indices run from 0 to 32, matching the CLM_ constants below.
     */
    @Override
    public int getColumnCount() {
      return NUMBER_OF_COLUMNS;
    }

    /**
     * Maps a column index to its header text through a key in the RouteAssistantTransaction_Res
     * bundle; for example, column 21 (CLM_CUSTOMER_NUMBER) looks up colCustomerNumber.
     */
    @Override
    public String getColumnName(int column){
        String result;
        switch (column){
            case CLM_TRANSACTION_TYPE: result=res.getString("colTransactionType"); break;
            case CLM_STATUS: result=res.getString("colStatus"); break;
            case CLM_IMPORT_TIMESTAMP: result=res.getString("colImportTimestamp"); break;
            case CLM_PROCESSED_BY_USER: result=res.getString("colProcessedByUser_ID"); break;
            case CLM_PROCESS_TIMESTAMP: result=res.getString("colProcessTimestamp"); break;
            case CLM_CANCELLED_BY_USER: result=res.getString("colCancelledByUser_ID"); break;
            case CLM_FIXED_QUANTITY: result=res.getString("colFixedQuantity"); break;
            case CLM_CIRC_QUANTITY: result=res.getString("colCircQuantity"); break;
            case CLM_MIN_PERCENTAGE: result=res.getString("colMinPercentage"); break;
            case CLM_BILLING_METHOD: result=res.getString("colBillingMethod"); break;
            case CLM_PRICE: result=res.getString("colPrice"); break;
            case CLM_DATE_ACTIVE: result=res.getString("colDateActive"); break;
            case CLM_QUIT_DATE: result=res.getString("colQuitDate"); break;
            case CLM_TEMP_DEL_STP_END_DATE: result=res.getString("colTempDelStopEndDate"); break;
            case CLM_TEMP_DEL_STP_START_DATE: result=res.getString("colTempDelStopStartDate"); break;
            case CLM_TEMP_DEL_STP_RENT: result=res.getString("colTempDelStopRent"); break;
            case CLM_ERROR_MESSAGE: result=res.getString("colErrorMessage"); break;
            case CLM_SYSTEM_USER: result=res.getString("colSystemUser"); break;
            case CLM_TIMESTAMP: result=res.getString("colTimestamp"); break;
            case CLM_BUSINESS_UNIT_CODE: result=res.getString("colBusinessUnitCode"); break;
            case CLM_BUSINESS_UNIT_DESC: result=res.getString("colBusinessUnitDesc"); break;
            case CLM_CUSTOMER_NUMBER: result = res.getString("colCustomerNumber"); break;
            case CLM_CUSTOMER_NAME: result=res.getString("colCustomerName"); break;
            case CLM_STOP_NUMBER: result=res.getString("colStopNumber"); break;
            case CLM_PRODUCT_CODE: result=res.getString("colProductCode");break;
            case CLM_PRODUCT_DESC: result=res.getString("colProductDesc");break;
            case CLM_FINISHING_METHOD_CODE: result=res.getString("colFinishingMethodCode");break;
            case CLM_FINISHING_METHOD_DESC: result=res.getString("colFinishingMethodDesc");break;
            case CLM_DELIVERY_SCHEME_CODE: result=res.getString("colDeliverySchemeCode");break;
            case CLM_DELIVERY_SCHEME_DESC: result=res.getString("colDeliverySchemeDesc");break;
            case CLM_SIZE_DEF_CODE: result=res.getString("colSizeDefCode");break;
            case CLM_SIZE_DEF_DESC: result=res.getString("colSizeDefDesc");break;
            case CLM_NEW_STOP_NUMBER: result=res.getString("colNewStopNumber"); break;
            // An index outside 0 to 32 gets an empty header rather than an exception.
            default: result="";
        }
        return result;
    }
    
    /**
     * Reports each column's value type, which has to agree with what getValueAtColumn returns:
     * CLM_CUSTOMER_NUMBER is Long because the value is boxed with Long.valueOf, and
     * CLM_STOP_NUMBER is Integer because of Integer.valueOf. Unknown indices fall back to String.
     */
    @Override
    public Class getColumnClass(int column) {
        Class result;
        switch (column){
            // These two columns report a nested button group model class rather than a value type,
            // while getValueAtColumn still returns the raw getTransactionType() and getStatus()
            // values.
            case CLM_TRANSACTION_TYPE: result=TransactionTypeRBBtnGroupModel.class; break;
            case CLM_STATUS: result=StatusRBBtnGroupModel.class; break;
            case CLM_IMPORT_TIMESTAMP: result=Timestamp.class; break;
            case CLM_PROCESSED_BY_USER: result=String.class; break;
            case CLM_PROCESS_TIMESTAMP: result=Timestamp.class; break;
            case CLM_CANCELLED_BY_USER: result=String.class; break;
            case CLM_FIXED_QUANTITY: result=Integer.class; break;
            case CLM_CIRC_QUANTITY: result=Integer.class; break;
            case CLM_MIN_PERCENTAGE: result=Integer.class; break;
            case CLM_BILLING_METHOD: result=Integer.class; break;
            case CLM_PRICE: result=Double.class; break;
            case CLM_DATE_ACTIVE: result=Date.class; break;
            case CLM_QUIT_DATE: result=Date.class; break;
            case CLM_TEMP_DEL_STP_END_DATE: result=Date.class; break;
            case CLM_TEMP_DEL_STP_START_DATE: result=Date.class; break;
            case CLM_TEMP_DEL_STP_RENT: result=Boolean.class; break;
            case CLM_ERROR_MESSAGE: result=String.class; break;
            case CLM_SYSTEM_USER: result=String.class; break;
            case CLM_TIMESTAMP: result=Timestamp.class; break;
            case CLM_BUSINESS_UNIT_CODE: result=String.class; break;
            case CLM_BUSINESS_UNIT_DESC: result=String.class; break;
            case CLM_CUSTOMER_NUMBER: result=Long.class;break;
            case CLM_CUSTOMER_NAME: result=String.class; break;
            case CLM_STOP_NUMBER: result=Integer.class; break;
            case CLM_PRODUCT_CODE: result=String.class; break;
            case CLM_PRODUCT_DESC: result=String.class; break;
            case CLM_FINISHING_METHOD_CODE: result=String.class; break;
            case CLM_FINISHING_METHOD_DESC: result=String.class; break;
            case CLM_DELIVERY_SCHEME_CODE: result=String.class; break;
            case CLM_DELIVERY_SCHEME_DESC: result=String.class; break;
            case CLM_SIZE_DEF_CODE: result=String.class; break;
            case CLM_SIZE_DEF_DESC: result=String.class; break;
            case CLM_NEW_STOP_NUMBER: result=Integer.class; break;
            default: result=String.class;
        }
        return result;
    }
    
    /**
     * Returns a property name string for nine columns (transaction type, status, both timestamps
     * of import and processing, the processing and cancelling users, customer number, product code
     * and new stop number) and null for every other column, including unknown indices. Some names
     * differ from their headers: column 21 maps to customerLinkNumber and column 24 to
     * productLinkCode.
     */
    @Override
    public String getColumnProperty(int column) {
        String result;
        switch (column){
            case CLM_TRANSACTION_TYPE: result = "transactionType"; break;
            case CLM_STATUS: result = "status"; break;
            case CLM_IMPORT_TIMESTAMP: result = "importTimestamp"; break;
            case CLM_PROCESSED_BY_USER: result = "processedByUser"; break;
            case CLM_PROCESS_TIMESTAMP: result = "processTimestamp"; break;
            case CLM_CANCELLED_BY_USER: result = "cancelledByUser"; break;
            case CLM_FIXED_QUANTITY:result=null; break;
            case CLM_CIRC_QUANTITY: result = null; break;
            case CLM_MIN_PERCENTAGE: result = null; break;
            case CLM_BILLING_METHOD: result = null; break;
            case CLM_PRICE: result=null; break;
            case CLM_DATE_ACTIVE: result = null; break;
            case CLM_QUIT_DATE: result= null; break;
            case CLM_TEMP_DEL_STP_END_DATE:result=null; break;
            case CLM_TEMP_DEL_STP_START_DATE: result=null; break;
            case CLM_TEMP_DEL_STP_RENT: result=null; break;
            case CLM_ERROR_MESSAGE:result = null; break;
            case CLM_SYSTEM_USER:result = null; break;
            case CLM_TIMESTAMP:result = null; break;
            case CLM_BUSINESS_UNIT_CODE: result=null; break;
            case CLM_BUSINESS_UNIT_DESC: result=null; break;
            case CLM_CUSTOMER_NUMBER: result="customerLinkNumber";break;
            case CLM_CUSTOMER_NAME: result=null; break;
            case CLM_STOP_NUMBER: result=null; break;
            case CLM_PRODUCT_CODE: result="productLinkCode";break;
            case CLM_PRODUCT_DESC: result=null; break;
            case CLM_FINISHING_METHOD_CODE: result=null; break;
            case CLM_FINISHING_METHOD_DESC: result=null; break;
            case CLM_DELIVERY_SCHEME_CODE: result=null; break;
            case CLM_DELIVERY_SCHEME_DESC: result=null; break;
            case CLM_SIZE_DEF_CODE: result=null; break;
            case CLM_SIZE_DEF_DESC: result=null; break;
            case CLM_NEW_STOP_NUMBER: result = "newStopNumber"; break;
            default: result=null;
        }
        return result;
    }
    
    /**
     * Builds one cell value by calling the transaction's getters. Each related object is
     * null-checked before it is dereferenced, so a missing user, business unit, customer link,
     * stop, product, finishing method, delivery scheme or size definition gives a null cell
     * instead of a NullPointerException. Unknown column indices also give null.
     */
    @Override
    protected Object getValueAtColumn(IPOChild obj, int column) {
        // The cast assumes every row of this model holds a RouteAssistantTransaction; any other
        // IPOChild would throw ClassCastException.
        RouteAssistantTransaction transaction = (RouteAssistantTransaction) obj;
        
        Object returnValue;
        // Holds the language-specific description for the four description columns; each of those
        // cases assigns it before reading it.
        DescriptionObject d = null;
        
        switch (column){
            case CLM_TRANSACTION_TYPE: returnValue = transaction.getTransactionType(); break;
            case CLM_STATUS: returnValue = transaction.getStatus(); break;
            case CLM_IMPORT_TIMESTAMP: returnValue = transaction.getImportTimestamp(); break;
            // Shows the user's name rather than the user object, and null when no user is set; the
            // cancelling user column uses the same pattern.
            case CLM_PROCESSED_BY_USER: returnValue = (transaction.getProcessedByUser()==null ? null : transaction.getProcessedByUser().getName()); break;
            case CLM_PROCESS_TIMESTAMP: returnValue = transaction.getProcessTimestamp(); break;
            case CLM_CANCELLED_BY_USER: returnValue = (transaction.getCancelledByUser()==null ? null : transaction.getCancelledByUser().getName()); break;
            case CLM_FIXED_QUANTITY: returnValue = transaction.getFixedQuantity(); break;
            case CLM_CIRC_QUANTITY: returnValue = transaction.getCircQuantity(); break;
            case CLM_MIN_PERCENTAGE: returnValue = transaction.getMinPercentage(); break;
            case CLM_BILLING_METHOD: returnValue = transaction.getBillingMethod(); break;
            case CLM_PRICE: returnValue = transaction.getPrice(); break;
            case CLM_DATE_ACTIVE: returnValue = transaction.getDateActive(); break;
            case CLM_QUIT_DATE: returnValue = transaction.getQuitDate(); break;
            case CLM_TEMP_DEL_STP_END_DATE: returnValue = transaction.getTempDelStopEndDate(); break;
            case CLM_TEMP_DEL_STP_START_DATE: returnValue = transaction.getTempDelStopStartDate(); break;
            // The primitive boolean result is autoboxed, matching the Boolean class reported for
            // this column.
            case CLM_TEMP_DEL_STP_RENT: returnValue = transaction.isTempDelStopRent(); break;
            case CLM_ERROR_MESSAGE: returnValue = transaction.getErrorMessage(); break;
            // The transaction stores only a system user ID, so the name is resolved through the
            // ProxyAppServer singleton every time this cell is read.
            case CLM_SYSTEM_USER: returnValue = ProxyAppServer.getInstance().getSysUserName(transaction.getSystemUserID()); break;
            case CLM_TIMESTAMP: returnValue = transaction.getTimestamp(); break;
            case CLM_BUSINESS_UNIT_CODE: returnValue = (transaction.getBusinessUnit()==null ? null : transaction.getBusinessUnit().getCode());break;
            case CLM_BUSINESS_UNIT_DESC: returnValue = (transaction.getBusinessUnit()==null ? null : transaction.getBusinessUnit().getDescription());break;
            // Boxed to Long to match getColumnClass for this column; the stop number two cases
            // below is boxed to Integer for the same reason.
            case CLM_CUSTOMER_NUMBER: returnValue = (transaction.getCustomerLink() == null ? null : Long.valueOf(transaction.getCustomerLink().getCustomerNumber())); break;
            case CLM_CUSTOMER_NAME: returnValue = (transaction.getCustomerLink() == null ? null : transaction.getCustomerLink().getName()); break;
            case CLM_STOP_NUMBER: returnValue = (transaction.getStop()==null ? null : Integer.valueOf(transaction.getStop().getStopNumber()));break;
            case CLM_PRODUCT_CODE: returnValue=(transaction.getProduct() == null ? null : transaction.getProduct().getCode()); break;
            // Uses a two-level fallback: no product gives null, and a product with no description
            // for ABSSettings.getCurrentLanguage() gives an empty string; otherwise the cell holds
            // the description text. The finishing method, delivery scheme and size definition
            // description columns follow the same rules.
            case CLM_PRODUCT_DESC: d=(transaction.getProduct() == null ? null : transaction.getProduct().getDescription(ABSSettings.getCurrentLanguage())); returnValue = (transaction.getProduct() == null ? null : (d != null ? d.getDescription() : "")); break;
            case CLM_FINISHING_METHOD_CODE: returnValue=(transaction.getFinishingMethod() == null ? null : transaction.getFinishingMethod().getCode()); break;
            case CLM_FINISHING_METHOD_DESC: d=(transaction.getFinishingMethod() == null ? null : transaction.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage())); returnValue =(transaction.getFinishingMethod() == null ? null : (d != null ? d.getDescription() : "")); break;
            case CLM_DELIVERY_SCHEME_CODE: returnValue=(transaction.getDeliveryScheme() == null ? null : transaction.getDeliveryScheme().getCode()); break;
            case CLM_DELIVERY_SCHEME_DESC: d=(transaction.getDeliveryScheme() == null ? null : transaction.getDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage())); returnValue = (transaction.getDeliveryScheme() == null ? null : (d != null ? d.getDescription() : "")); break;
            case CLM_SIZE_DEF_CODE: returnValue=(transaction.getSizeDefinition() == null ? null : transaction.getSizeDefinition().getCode()); break;
            case CLM_SIZE_DEF_DESC: d=(transaction.getSizeDefinition() == null ? null : transaction.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())); returnValue =  (transaction.getSizeDefinition() == null ? null : (d != null ? d.getDescription() : "")); break;
            case CLM_NEW_STOP_NUMBER: returnValue = transaction.getNewStopNumber(); break;
            default: returnValue = null;
        }
        return returnValue;
    }
    
    /**
     * Column indices shared by every switch in this class. They run contiguously from 0, and the
     * value of a constant fixes the position of its column in the table.
     */
    private static final int CLM_TRANSACTION_TYPE                 = 0;
    private static final int CLM_STATUS                           = 1;
    private static final int CLM_IMPORT_TIMESTAMP                 = 2;
    private static final int CLM_PROCESSED_BY_USER                = 3;
    private static final int CLM_PROCESS_TIMESTAMP                = 4;
    private static final int CLM_CANCELLED_BY_USER                = 5;
    private static final int CLM_FIXED_QUANTITY                   = 6;
    private static final int CLM_CIRC_QUANTITY                    = 7;
    private static final int CLM_MIN_PERCENTAGE                   = 8;
    private static final int CLM_BILLING_METHOD                   = 9;
    private static final int CLM_PRICE                            = 10;
    private static final int CLM_DATE_ACTIVE                      = 11;
    private static final int CLM_QUIT_DATE                        = 12;
    private static final int CLM_TEMP_DEL_STP_END_DATE            = 13;
    private static final int CLM_TEMP_DEL_STP_START_DATE          = 14;
    private static final int CLM_TEMP_DEL_STP_RENT                = 15;
    private static final int CLM_ERROR_MESSAGE                    = 16;
    private static final int CLM_SYSTEM_USER                      = 17;
    private static final int CLM_TIMESTAMP                        = 18;
    private static final int CLM_BUSINESS_UNIT_CODE               = 19;
    private static final int CLM_BUSINESS_UNIT_DESC               = 20;
    private static final int CLM_CUSTOMER_NUMBER                  = 21;
    private static final int CLM_CUSTOMER_NAME                    = 22;
    private static final int CLM_STOP_NUMBER                      = 23;
    private static final int CLM_PRODUCT_CODE                    = 24;
    private static final int CLM_PRODUCT_DESC                    = 25;
    private static final int CLM_FINISHING_METHOD_CODE                    = 26;
    private static final int CLM_FINISHING_METHOD_DESC                    = 27;
    private static final int CLM_DELIVERY_SCHEME_CODE                    = 28;
    private static final int CLM_DELIVERY_SCHEME_DESC                    = 29;
    private static final int CLM_SIZE_DEF_CODE                    = 30;
    private static final int CLM_SIZE_DEF_DESC                    = 31;
    private static final int CLM_NEW_STOP_NUMBER                    = 32;
    /**
     * One more than the highest index (32); getColumnCount reports this value, so it must equal
     * the number of CLM_ indices.
     */
    private static final int NUMBER_OF_COLUMNS                    = 33;

    
    /**
     * Supplies five labels, read from bundle keys lblStatus0 to lblStatus4 in that order, for the
     * status column, whose class getColumnClass reports as this model. It passes false as the
     * first argument to configureABSRBBtnGroup, whereas the transaction type model calls the
     * single-argument form.
     */
    public static class StatusRBBtnGroupModel extends ABSRBBtnGroupModel {
        /**
         * Initialised after super() returns and before the rest of the constructor body runs, so
         * the bundle is ready when the labels are read.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("RouteAssistantTransaction_Res");
        public StatusRBBtnGroupModel() {
                super();
                String[] items = new String[]{
                    res.getString("lblStatus0"),
                    res.getString("lblStatus1"),
                    res.getString("lblStatus2"),
                    res.getString("lblStatus3"),
                    res.getString("lblStatus4")
                };
                configureABSRBBtnGroup(false,items);
        }
    }
    
    /**
     * Supplies five transaction type labels from the keys lblTransNew, lblTransQuit,
     * lblTransModify, lblTransAddTmp and lblTransPermanentStopChange, in that order.
     */
    public static class TransactionTypeRBBtnGroupModel extends ABSRBBtnGroupModel{
        ABSResourceBundle res = ABSResourceBundle.getBundle("RouteAssistantTransaction_Res");

        public TransactionTypeRBBtnGroupModel(){
            super();
            String[] items = new String[]{
                res.getString("lblTransNew"),
                res.getString("lblTransQuit"),
                res.getString("lblTransModify"),
                res.getString("lblTransAddTmp"),
                res.getString("lblTransPermanentStopChange")
            };
            configureABSRBBtnGroup(items);
        }
    }
    
    /**
     * Translates a billing method number into its label: 1 to 5 read lblBM1 to lblBM5 from the
     * bundle, and any other value, such as 0 or 6, returns an empty string. For example,
     * getBMDesc(3) returns the lblBM3 text. The bundle is fetched again on every call.
     */
    public static String getBMDesc(int billingMethod){
        ABSResourceBundle res = ABSResourceBundle.getBundle("RouteAssistantTransaction_Res");
        String result;
        switch (billingMethod){
            case 1: 
                result = res.getString("lblBM1");
                break;
            case 2:
                result = res.getString("lblBM2");
                break;
            case 3:
                result = res.getString("lblBM3");
                break;
            case 4:
                result = res.getString("lblBM4");
                break;
            case 5:
                result = res.getString("lblBM5");
                break;
            default: result = "";
        }//end switch
        return result;
    }
}
