/*
 * Displays route transactions as the rows of a 51-column Swing table for route check-in orders.
 * The rows are held by the ABSPOTableModel base. getValueAt builds each cell from the row's
 * transaction and the objects it links to: stop, customer link, wearer, wearer inventory, reason
 * code and price list entry. getColumnName and getColumnClass give the header and class for the
 * same column indices. Edits reach the row through setValueAt, which marks it with db flag 'U' and
 * stores it back with updateObject. The reason-code column depends on setReasonCodeColumn having
 * been called, because isCellEditable refills that column's combo box from the server for the
 * row's transaction type before the editor opens.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerEmployment;
import obvatia.models.garment.ReasonCodeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Every method below casts the row from getObjectAt to RouteTransaction, so the base model must
 * hold only RouteTransaction objects.
 */
public class RouteCheckInOrdersTableModel extends ABSPOTableModel {
    /**
     * Supplies every column header, the process status labels in getValueAt and the footer label
     * under the stop number column.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");

    public final static int GENDER_FEMALE = 0;
    public final static int GENDER_MALE = 1;
    public final static int GENDER_NON_BINARY = 2;
    public final static int GENDER_TRANSGENDER = 3;
    public final static int GENDER_INTERSEX = 4;
    public final static int GENDER_LET_ME_SPECIFY = 5;
    public final static int GENDER_I_PREFER_NOT_TO_SAY = 6;

    /**
     * Column indices shared by getValueAt, getColumnName, getColumnClass, isCellEditable,
     * setValueAt and the footer. They run from 0 to 50 without gaps, which is why getColumnCount
     * returns 51. A new column needs the next index here, a raised count and a case in each
     * switch.
     */
    private final static int Y_COLUMN_STOP_NUMBER = 0;
    private final static int Y_COLUMN_APROVED = 1;
    private final static int Y_COLUMN_REJECTED = 2;
    private final static int Y_COLUMN_CUSTOMER_NUMBER = 3;
    private final static int Y_COLUMN_CUSTOMER_NAME = 4;
    private final static int Y_COLUMN_TRNSACTION_TYPE = 5;
    private final static int Y_COLUMN_REASON_CODE = 6;
    private final static int Y_COLUMN_PRODUCT = 7;
    private final static int Y_COLUMN_SIZE = 8;
    private final static int Y_COLUMN_QTY = 9;
    private final static int Y_COLUMN_CHANGES = 10;
    private final static int Y_COLUMN_PRICE = 11;
    private final static int Y_COLUMN_REVENUE = 12;
    private final static int Y_COLUMN_WEARER_FULL_NAME = 13;
    private final static int Y_COLUMN_DELIVERY_POINT_CODE = 14;
    private final static int Y_COLUMN_DELIVERY_POINT_DESC = 15;
    private final static int Y_COLUMN_REASON_CODE_CODE = 16;
    private final static int Y_COLUMN_PRODUCT_CODE = 17;
    private final static int Y_COLUMN_SIZE_CODE = 18;
    private final static int Y_COLUMN_FIN_METHOD_CODE = 19;
    private final static int Y_COLUMN_FIN_METHOD = 20;
    private final static int Y_COLUMN_WEARER_NUMBER = 21;
    private final static int Y_COLUMN_MINIMUM_TURNAROUND = 22;
    private final static int Y_COLUMN_WEARER_SEARCH_NAME = 23;
    private final static int Y_COLUMN_WEARER_FIRST_NAME = 24;
    private final static int Y_COLUMN_WEARER_EMBLEM_NAME = 25;
    private final static int Y_COLUMN_WEARER_OTHER_CODE = 26;
    private final static int Y_COLUMN_WEARER_GENDER = 27;
    private final static int Y_COLUMN_WEARER_REMARK = 28;
    private final static int Y_COLUMN_WEARER_BANK = 29;
    private final static int Y_COLUMN_WEARER_LOCKER = 30;
    private final static int Y_COLUMN_WORK_ORDER_REF = 31;
    private final static int Y_COLUMN_WORK_ORDER_REMARK = 32;
    private final static int Y_COLUMN_EMBLEM_TEMPLATE_CODE = 33;
    private final static int Y_COLUMN_EMBLEM_TEMPLATE = 34;
    private final static int Y_COLUMN_FREQUENCY = 35;

    /**
     * Audit columns: the user columns turn a stored user ID into a name through ProxyAppServer,
     * and the timestamp columns return the stored value unchanged.
     */
    private final static int Y_COLUMN_CREATION_SYSTEM_USER = 36;
    private final static int Y_COLUMN_CREATION_TIMESTAMP = 37;
    private final static int Y_COLUMN_IMPORTED_TIMESTAMP = 38;
    private final static int Y_COLUMN_APPROVAL_SYSTEM_USER = 39;
    private final static int Y_COLUMN_APPROVAL_TIMESTAMP = 40;
    private final static int Y_COLUMN_PROCESSED_SYSTEM_USER = 41;
    private final static int Y_COLUMN_PROCESSED_TIMESTAMP = 42;
    private final static int Y_COLUMN_PROCESS_STATUS = 43;
    private final static int Y_COLUMN_PROCESS_ERROR_MSG = 44;

    private final static int Y_COLUMN_WORK_ROUTE = 45;
    private final static int Y_COLUMN_SYSTEM_USER = 46;
    private final static int Y_COLUMN_TIMESTAMP = 47;
    private final static int Y_COLUMN_OLD_AMOUNT = 48;
    private final static int Y_COLUMN_NEW_AMOUNT = 49;
    private final static int Y_COLUMN_QUALITY_GRADE_DESC = 50;

    /**
     * Not set by the constructor. isCellEditable casts this column's cell editor to
     * MyComboBoxCellEditor and its combo model to ReasonCodeComboModel, so it must be set through
     * setReasonCodeColumn before a reason code cell is checked for editing.
     */
    private TableColumn reasonCodeColumn;

    /**
     * Passed to the billing manager in getSpecificReasonCodeList when reason codes are fetched.
     */
    private DTODialogInfo dialogInfo;

    /**
     * Read once, when the model is built, so a later change to the setting does not reach this
     * instance. isColumnSuposeToShow compares it with the visible value to decide whether the
     * gender column shows.
     */
    private int ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");

    public RouteCheckInOrdersTableModel(DTODialogInfo dialogInfo) {
        super();
        this.dialogInfo = dialogInfo;
    }


    @Override
    public int getColumnCount() {
        // Must equal the highest column constant plus one (50 + 1). A standard JTable asks only
        // for indices below this count.
        return 51;
    }


    /**
     * Each cell is built from the row's transaction on every call and nothing is cached, so a
     * change made in setValueAt shows at the next repaint. Stop, wearer, wearer inventory and
     * reason code are null-checked and give null or an empty string when missing. Customer link
     * and transaction type are used without a check.
     */
    @Override
    public Object getValueAt(int row, int col) {

        RouteTransaction rt = (RouteTransaction) getObjectAt(row);

        switch (col) {
            case Y_COLUMN_STOP_NUMBER:
                // Returned as text, so a transaction without a stop shows an empty string instead
                // of a null cell.
                return (rt.getStop() != null ? String.valueOf(rt.getStop().getStopNumber()) : "");
            case Y_COLUMN_APROVED:
                // Both check boxes come from one status value: 1 ticks approved and 2 ticks
                // rejected. Any other value, such as 0, leaves both unticked, so the two boxes are
                // never ticked together.
                return (rt.getApprovalStatus() == 1);
            case Y_COLUMN_REJECTED:
                return (rt.getApprovalStatus() == 2);
            case Y_COLUMN_CUSTOMER_NUMBER:
                return rt.getCustomerLink().getCustomerNumber();
            case Y_COLUMN_CUSTOMER_NAME:
                return rt.getCustomerLink().getName();
            case Y_COLUMN_TRNSACTION_TYPE:
                return rt.getRouteTransactionType().getDescription(ABSSettings.getCurrentLanguage());
            case Y_COLUMN_REASON_CODE:
                // Returns the reason code's ID boxed as a Long, while setValueAt receives a
                // ReasonCode object for this column.
                return rt.getReasonCode() != null ? Long.valueOf(rt.getReasonCode().getID()) : null;
            case Y_COLUMN_PRODUCT:
                // Transaction types 800 to 808 describe the product through the wearer inventory
                // item. All other types use the price list entry (plpc).
                if (isScanTransactions(rt)) {
                    return (rt.getWearerInventory() != null && rt.getWearerInventory().getProduct() != null) ?
                            rt.getWearerInventory().getProduct().getDescription(ABSSettings.getCurrentLanguage())
                            : null;
                }
                // Description in the current UI language, or null when the price list entry has no
                // product.
                return (rt.getPlpc().getProduct() != null ? rt.getPlpc().getProduct().getDescription(ABSSettings.getCurrentLanguage()) : null);

            case Y_COLUMN_SIZE:
                if (isScanTransactions(rt)) {
                    return (rt.getWearerInventory() != null && rt.getWearerInventory().getSizeDefinition() != null) ?
                            rt.getWearerInventory().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())
                            : null;
                }
                return (rt.getPlpc().getSizeDefinition() != null ? rt.getPlpc().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) : null);

            case Y_COLUMN_QTY:
                // Narrowed with an int cast, which matches the Integer class that getColumnClass
                // declares and the Integer that setValueAt writes back.
                return (int) rt.getNumberValue1();
            case Y_COLUMN_CHANGES:
                return (int) rt.getNumberValue2();
            case Y_COLUMN_PRICE: {
                // The transaction's own price is doubleValue1 when it is non-zero, otherwise the
                // new product price.
                double rentPriceTransaction = rt.getDoubleValue1() != 0 ? rt.getDoubleValue1() : rt.getNewProductPrice();
                // getCurrentPriceValue(2) reads the price list entry, and a result of -999.0
                // counts as no list price. Example: doubleValue1 0, new product price 0 and list
                // price 12.5 give 12.5. With a list price of -999.0 the cell shows 0.0.
                double rentPricePlpc = rt.getPlpc().getCurrentPriceValue(2);

                // fall back to the price list value when the transaction carries no price
                if (rentPriceTransaction == 0 && rentPricePlpc != -999.0) {
                    return rentPricePlpc;
                }
                return rentPriceTransaction;
            }

            case Y_COLUMN_REVENUE:
                // The same value is summed for the footer in getColumnFooterValue, which casts
                // each cell to Double.
                return RouteTransaction.calculateRevenue(rt);

            case Y_COLUMN_WEARER_FULL_NAME:
                return (rt.getWearer() != null ? rt.getWearer().getFullName() : null);

            case Y_COLUMN_DELIVERY_POINT_CODE:
                return (rt.getStop() != null && rt.getStop().getDeliveryPoint() != null) ? rt.getStop().getDeliveryPoint().getCode() : null;

            case Y_COLUMN_DELIVERY_POINT_DESC:
                return (rt.getStop() != null && rt.getStop().getDeliveryPoint() != null) ? rt.getStop().getDeliveryPoint().getDescription() : null;

            case Y_COLUMN_REASON_CODE_CODE:
                return (rt.getReasonCode() != null) ? rt.getReasonCode().getCode() : null;

            case Y_COLUMN_PRODUCT_CODE:
                if (isScanTransactions(rt)) {
                    return (rt.getWearerInventory() != null && rt.getWearerInventory().getProduct() != null) ?
                            rt.getWearerInventory().getProduct().getCode() : null;
                }
                return (rt.getPlpc().getProduct() != null ? rt.getPlpc().getProduct().getCode() : null);

            case Y_COLUMN_SIZE_CODE:
                if (isScanTransactions(rt)) {
                    return (rt.getWearerInventory() != null && rt.getWearerInventory().getSizeDefinition() != null) ?
                            rt.getWearerInventory().getSizeDefinition().getCode() : null;
                }
                return (rt.getPlpc().getSizeDefinition() != null ? rt.getPlpc().getSizeDefinition().getCode() : null);

            case Y_COLUMN_FIN_METHOD_CODE:
                return (rt.getPlpc().getFinishingMethod() != null) ? rt.getPlpc().getFinishingMethod().getCode() : null;

            case Y_COLUMN_FIN_METHOD:
                return (rt.getPlpc().getFinishingMethod() != null) ? rt.getPlpc().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) : null;

            case Y_COLUMN_WEARER_NUMBER:
                // A wearer number of 0 shows as an empty cell, just like a missing wearer.
                return (rt.getWearer() != null && rt.getWearer().getWearerNumber() != 0) ? Long.valueOf(rt.getWearer().getWearerNumber()) : null;

            case Y_COLUMN_MINIMUM_TURNAROUND:
                // Boxed to Double to match the Double class that getColumnClass declares for this
                // column.
                return (rt.getPlpc() != null) ? Double.valueOf(rt.getPlpc().getMinimumTurnAround()) : null;
            case Y_COLUMN_WEARER_SEARCH_NAME:
                return (rt.getWearer() != null) ? rt.getWearer().getSearchName() : null;
            case Y_COLUMN_WEARER_FIRST_NAME:
                return (rt.getWearer() != null) ? rt.getWearer().getFirstName() : null;
            case Y_COLUMN_WEARER_EMBLEM_NAME:
                return (rt.getWearer() != null) ? rt.getWearer().getEmblemName() : null;
            case Y_COLUMN_WEARER_OTHER_CODE:
                return (rt.getWearer() != null) ? rt.getWearer().getCustomerEmployeeNumber() : null;
            case Y_COLUMN_WEARER_GENDER:
                return getGenderDesc(rt);
            case Y_COLUMN_WEARER_REMARK:
                return (rt.getWearer() != null) ? rt.getWearer().getRemark() : null;
            case Y_COLUMN_WEARER_BANK: {
                // Bank and locker come from the first wearer employment only. A wearer with no
                // employments, or whose first employment has no locker, gives an empty cell.
                if (rt.getWearer() == null || rt.getWearer().getWearerEmployments().isEmpty()) {
                    return null;
                }
                WearerEmployment we = rt.getWearer().getWearerEmployments().get(0);
                return we.getLocker() != null ? we.getLocker().getBank() : null;
            }
            case Y_COLUMN_WEARER_LOCKER: {
                if (rt.getWearer() == null || rt.getWearer().getWearerEmployments().isEmpty()) {
                    return null;
                }
                WearerEmployment we = rt.getWearer().getWearerEmployments().get(0);
                return we.getLocker() != null ? we.getLocker().getLocker() : null;
            }


            case Y_COLUMN_WORK_ORDER_REF:
                // The work order reference and remark are kept in the transaction's generic string
                // slots 6 and 7.
                return rt.getStringValue6();

            case Y_COLUMN_WORK_ORDER_REMARK:
                return rt.getStringValue7();

            case Y_COLUMN_EMBLEM_TEMPLATE_CODE:
                return (rt.getWearerInventory() != null && rt.getWearerInventory().getEmblemTemplate() != null) ?
                        rt.getWearerInventory().getEmblemTemplate().getCode() : null;

            case Y_COLUMN_EMBLEM_TEMPLATE:
                return (rt.getWearerInventory() != null && rt.getWearerInventory().getEmblemTemplate() != null) ?
                        rt.getWearerInventory().getEmblemTemplate().getDescription() : null;

            case Y_COLUMN_FREQUENCY:
                return rt.getFrequency();

            case Y_COLUMN_CREATION_SYSTEM_USER:
                // Each time this cell is painted, a name lookup for the stored user ID runs
                // through ProxyAppServer. The same holds for the approval, processed and system
                // user columns below.
                return ProxyAppServer.getInstance().getSysUserName(rt.getCreationSystemUserID());
            case Y_COLUMN_CREATION_TIMESTAMP:
                // Shows the PDA creation timestamp, which getColumnClass declares as
                // LocalDateTime.
                return rt.getPdaCreationTimestamp();
            case Y_COLUMN_IMPORTED_TIMESTAMP:
                return rt.getImportedTimestamp();
            case Y_COLUMN_APPROVAL_SYSTEM_USER:
                return ProxyAppServer.getInstance().getSysUserName(rt.getApprovedBySystemUserID());
            case Y_COLUMN_APPROVAL_TIMESTAMP:
                return rt.getApprovalTimestamp();
            case Y_COLUMN_PROCESSED_SYSTEM_USER:
                return ProxyAppServer.getInstance().getSysUserName(rt.getProcessedBySystemUserID());
            case Y_COLUMN_PROCESSED_TIMESTAMP:
                return rt.getProcessedTimestamp();
            case Y_COLUMN_PROCESS_STATUS: {
                String string;
                // Codes 0 to 4 map to localized labels, and any other code shows the same label as
                // 0. Rows with code 2 or 3 are locked in isCellEditable.
                switch(rt.getProcessStatus()){
                    case 0:
                        string = res.getString("colProcessStatusNew");
                        break;
                    case 1:
                        string = res.getString("colProcessStatusInProgr");
                        break;
                    case 2:
                        string = res.getString("colProcessStatusProcessed");
                        break;
                    case 3:
                        string = res.getString("colProcessStatusError");
                        break;
                    case 4:
                        string = res.getString("colProcessStatusRejected");
                        break;
                    default:
                        string = res.getString("colProcessStatusNew");
                    break;
                }
                return string;
            }
            case Y_COLUMN_PROCESS_ERROR_MSG:
                return rt.getProcessErrorMessage();
            case Y_COLUMN_WORK_ROUTE:
                // The work order number shows only when it is positive. A value of 0 or below
                // gives an empty string.
                return rt.getWorkOrderNumber() > 0 ? String.valueOf(rt.getWorkOrderNumber()) : "";

            case Y_COLUMN_SYSTEM_USER:
                return ProxyAppServer.getInstance().getSysUserName(rt.getSystemUserID());
            case Y_COLUMN_TIMESTAMP:
                return rt.getTimestamp();
            case Y_COLUMN_OLD_AMOUNT:
                return RouteTransaction.calculateOldAmount(rt);
            case Y_COLUMN_NEW_AMOUNT:
                return RouteTransaction.calculateNewAmount(rt);
            case Y_COLUMN_QUALITY_GRADE_DESC:
                // The quality grade description shows only when doubleValue3 is above 0. Otherwise
                // the cell is an empty string, not null.
                return rt.getDoubleValue3() > 0 ? rt.getQualityGradeDesc() : "";
            default:
                // Indices outside 0 to 50 give null.
                return null;
        }
    }


    /**
     * Gives the localized header for each column from the RouteCheckIn_Res bundle, and an empty
     * header for an unknown index.
     */
    @Override
    public String getColumnName(int col) {

        String string;
        switch (col) {
            case Y_COLUMN_STOP_NUMBER:
                string = res.getString("colStopNumber");
                break;
            case Y_COLUMN_APROVED:
                string = res.getString("colApproved");
                break;
            case Y_COLUMN_REJECTED:
                string = res.getString("colRejected");
                break;
            case Y_COLUMN_CUSTOMER_NUMBER:
                string = res.getString("colCustomerNumber");
                break;
            case Y_COLUMN_CUSTOMER_NAME:
                string = res.getString("colCustomerName");
                break;
            case Y_COLUMN_TRNSACTION_TYPE:
                string = res.getString("colTransactionType");
                break;
            case Y_COLUMN_REASON_CODE:
                // The reason-code column takes its header from the adjustment-reason key. The
                // separate reason-code code column uses colReasonCode.
                string = res.getString("colAdjustmentReason");
                break;
            case Y_COLUMN_PRODUCT:
                string = res.getString("colProduct");
                break;
            case Y_COLUMN_SIZE:
                string = res.getString("colSize");
                break;
            case Y_COLUMN_QTY:
                string = res.getString("colQty");
                break;
            case Y_COLUMN_CHANGES:
                string = res.getString("colChanges");
                break;
            case Y_COLUMN_PRICE:
                string = res.getString("colPrice");
                break;
            case Y_COLUMN_REVENUE:
                string = res.getString("colAmountRevenue");
                break;
            case Y_COLUMN_WEARER_FULL_NAME:
                string = res.getString("colWearerFullName");
                break;
            case Y_COLUMN_DELIVERY_POINT_CODE:
                string = res.getString("colDeliveryPointCode");
                break;
            case Y_COLUMN_DELIVERY_POINT_DESC:
                string = res.getString("colDeliveryPointDesc");
                break;
            case Y_COLUMN_REASON_CODE_CODE:
                string = res.getString("colReasonCode");
                break;
            case Y_COLUMN_PRODUCT_CODE:
                string = res.getString("colProductCode");
                break;
            case Y_COLUMN_SIZE_CODE:
                string = res.getString("colSizeCode");
                break;
            case Y_COLUMN_FIN_METHOD_CODE:
                string = res.getString("colFinMethodCode");
                break;
            case Y_COLUMN_FIN_METHOD:
                string = res.getString("colFinMethod");
                break;
            case Y_COLUMN_WEARER_NUMBER:
                string = res.getString("colWearerNumber");
                break;
            case Y_COLUMN_MINIMUM_TURNAROUND:
                string = res.getString("colMinTurnaround");
                break;
            case Y_COLUMN_WEARER_SEARCH_NAME:
                string = res.getString("colWearerSearchName");
                break;
            case Y_COLUMN_WEARER_FIRST_NAME:
                string = res.getString("colWearerFirstName");
                break;
            case Y_COLUMN_WEARER_EMBLEM_NAME:
                string = res.getString("colWearerEmblemName");
                break;
            case Y_COLUMN_WEARER_OTHER_CODE:
                // The wearer other-code column, which shows the customer employee number, takes
                // its header from the colWearerAdmin key.
                string = res.getString("colWearerAdmin");
                break;
            case Y_COLUMN_WEARER_GENDER:
                string = res.getString("colWearerGender");
                break;
            case Y_COLUMN_WEARER_REMARK:
                string = res.getString("colWearerRemark");
                break;
            case Y_COLUMN_WEARER_BANK:
                string = res.getString("colWearerBank");
                break;
            case Y_COLUMN_WEARER_LOCKER:
                string = res.getString("colWearerLocker");
                break;
            case Y_COLUMN_WORK_ORDER_REF:
                string = res.getString("colWorkOrderRef");
                break;
            case Y_COLUMN_WORK_ORDER_REMARK:
                string = res.getString("colWorkOrderRemark");
                break;
            case Y_COLUMN_EMBLEM_TEMPLATE_CODE:
                string = res.getString("colEmblemTemplateCode");
                break;
            case Y_COLUMN_EMBLEM_TEMPLATE:
                string = res.getString("colEmblemTemplate");
                break;
            case Y_COLUMN_FREQUENCY:
                string = res.getString("colFrequency");
                break;
            case Y_COLUMN_CREATION_SYSTEM_USER:
                string = res.getString("colCreationSystemUser");
                break;
            case Y_COLUMN_CREATION_TIMESTAMP:
                string = res.getString("colCreationTimestamp");
                break;
            case Y_COLUMN_IMPORTED_TIMESTAMP:
                string = res.getString("colImportedTimestamp");
                break;
            case Y_COLUMN_APPROVAL_SYSTEM_USER:
                string = res.getString("colApprovalSystemUser");
                break;
            case Y_COLUMN_APPROVAL_TIMESTAMP:
                string = res.getString("colApprovalTimestamp");
                break;
            case Y_COLUMN_PROCESSED_SYSTEM_USER:
                string = res.getString("colProcessedBySystemUser");
                break;
            case Y_COLUMN_PROCESSED_TIMESTAMP:
                string = res.getString("colProcessedTimestamp");
                break;
            case Y_COLUMN_PROCESS_STATUS:
                string = res.getString("colProcessStatus");
                break;
            case Y_COLUMN_PROCESS_ERROR_MSG:
                string = res.getString("colProcessErrorMsg");
                break;
            case Y_COLUMN_WORK_ROUTE:
                string = res.getString("colWorkOrder");
                break;
            case Y_COLUMN_SYSTEM_USER:
                string = res.getString("colSystemUser");
                break;
            case Y_COLUMN_TIMESTAMP:
                string = res.getString("colTimestamp");
                break;
            case Y_COLUMN_OLD_AMOUNT:
                string = res.getString("colOldAmount");
                break;
            case Y_COLUMN_NEW_AMOUNT:
                string = res.getString("colNewAmount");
                break;
            case Y_COLUMN_QUALITY_GRADE_DESC:
                string = res.getString("colQualityGradeDesc");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }


    @SuppressWarnings("rawtypes")
    @Override
    public Class getColumnClass(int col) {
        // In a standard JTable, the class chosen here picks the default renderer and editor. For
        // example, Boolean gives check boxes for approved and rejected, and Integer a numeric
        // editor for quantity and changes. Unknown indices report String.
        Class c;
        switch (col) {
            case Y_COLUMN_STOP_NUMBER:
                c = String.class;
                break;
            case Y_COLUMN_APROVED:
                c = Boolean.class;
                break;
            case Y_COLUMN_REJECTED:
                c = Boolean.class;
                break;
            case Y_COLUMN_CUSTOMER_NUMBER:
                c = Long.class;
                break;
            case Y_COLUMN_CUSTOMER_NAME:
                c = String.class;
                break;
            case Y_COLUMN_TRNSACTION_TYPE:
                c = String.class;
                break;
            case Y_COLUMN_REASON_CODE:
                // Declared as ReasonCode, although getValueAt returns the code's Long ID for this
                // column.
                c = ReasonCode.class;
                break;
            case Y_COLUMN_PRODUCT:
                c = String.class;
                break;
            case Y_COLUMN_SIZE:
                c = String.class;
                break;
            case Y_COLUMN_QTY:
                c = Integer.class;
                break;
            case Y_COLUMN_CHANGES:
                c = Integer.class;
                break;
            case Y_COLUMN_PRICE:
                c = Double.class;
                break;
            case Y_COLUMN_REVENUE:
                c = Double.class;
                break;
            case Y_COLUMN_WEARER_FULL_NAME:
                c = String.class;
                break;
            case Y_COLUMN_DELIVERY_POINT_CODE:
                c = String.class;
                break;
            case Y_COLUMN_DELIVERY_POINT_DESC:
                c = String.class;
                break;
            case Y_COLUMN_REASON_CODE_CODE:
                c = String.class;
                break;
            case Y_COLUMN_PRODUCT_CODE:
                c = String.class;
                break;
            case Y_COLUMN_SIZE_CODE:
                c = String.class;
                break;
            case Y_COLUMN_FIN_METHOD_CODE:
                c = String.class;
                break;
            case Y_COLUMN_FIN_METHOD:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_NUMBER:
                c = Long.class;
                break;
            case Y_COLUMN_MINIMUM_TURNAROUND:
                c = Double.class;
                break;
            case Y_COLUMN_WEARER_SEARCH_NAME:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_FIRST_NAME:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_EMBLEM_NAME:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_OTHER_CODE:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_GENDER:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_REMARK:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_BANK:
                c = String.class;
                break;
            case Y_COLUMN_WEARER_LOCKER:
                c = String.class;
                break;
            case Y_COLUMN_WORK_ORDER_REF:
                c = String.class;
                break;
            case Y_COLUMN_WORK_ORDER_REMARK:
                c = String.class;
                break;
            case Y_COLUMN_EMBLEM_TEMPLATE_CODE:
                c = String.class;
                break;
            case Y_COLUMN_EMBLEM_TEMPLATE:
                c = String.class;
                break;
            case Y_COLUMN_FREQUENCY:
                c = Integer.class;
                break;
            case Y_COLUMN_CREATION_SYSTEM_USER:
                c = String.class;
                break;
            case Y_COLUMN_CREATION_TIMESTAMP:
                // The audit timestamp columns are declared LocalDateTime.
                c = LocalDateTime.class;
                break;
            case Y_COLUMN_IMPORTED_TIMESTAMP:
                c = LocalDateTime.class;
                break;
            case Y_COLUMN_APPROVAL_SYSTEM_USER:
                c = String.class;
                break;
            case Y_COLUMN_APPROVAL_TIMESTAMP:
                c = LocalDateTime.class;
                break;
            case Y_COLUMN_PROCESSED_SYSTEM_USER:
                c = String.class;
                break;
            case Y_COLUMN_PROCESSED_TIMESTAMP:
                c = LocalDateTime.class;
                break;
            case Y_COLUMN_PROCESS_STATUS:
                c = String.class;
                break;
            case Y_COLUMN_PROCESS_ERROR_MSG:
                c = String.class;
                break;
            case Y_COLUMN_WORK_ROUTE:
                c = String.class;
                break;
            case Y_COLUMN_SYSTEM_USER:
                c = String.class;
                break;
            case Y_COLUMN_TIMESTAMP:
                // The general timestamp column is declared java.sql.Timestamp, unlike the
                // LocalDateTime audit columns above it.
                c = Timestamp.class;
                break;
            case Y_COLUMN_OLD_AMOUNT:
                c = Double.class;
                break;
            case Y_COLUMN_NEW_AMOUNT:
                c = Double.class;
                break;
            case Y_COLUMN_QUALITY_GRADE_DESC:
                c = String.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }


    @Override
    public boolean isCellEditable(int row, int col) {
        // Rules, checked in order: a process status of 2 or 3 locks the whole row. Approved and
        // rejected are editable only when the transaction type is approved manually. Reason code,
        // quantity and changes are editable on any other row. Every remaining column is read-only.
        RouteTransaction rt = null;
        rt = (RouteTransaction) this.getObjectAt(row);

        // processed (2) and erroneous (3) transactions are read-only
        if (rt.getProcessStatus() == 2
                || rt.getProcessStatus() == 3) {
            return false;
        }

        if ((col == Y_COLUMN_APROVED || col == Y_COLUMN_REJECTED)
                && rt.getRouteTransactionType().isApproveManually_YN()
        ) {
            return true;
        } else if (col == Y_COLUMN_REASON_CODE) {
            // This runs as a side effect of the editability check. Before the editor opens, the
            // shared combo model is refilled with the reason codes for this row's transaction
            // type, so each row offers only the codes for its own type. Each check on this column
            // costs a server call.
            ReasonCodeComboModel rcl = (ReasonCodeComboModel) ((MyComboBoxCellEditor) this.getReasonCodeColumn().getCellEditor()).getCmbField().getModel();
            // Receives null when getSpecificReasonCodeList fails, because that method returns null
            // after handling the exception.
            rcl.setDataArray(getSpecificReasonCodeList(rt.getRouteTransactionType().getID()));
            return true;
        } else if (col == Y_COLUMN_QTY
                || col == Y_COLUMN_CHANGES) {
            return true;
        }

        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        Boolean bol;
        // Null values and missing rows are ignored. Every applied change sets db flag 'U' on the
        // transaction.
        RouteTransaction rt = (RouteTransaction) getObjectAt(row);

        if (value == null || rt == null) {
            return;
        } else if (col == Y_COLUMN_APROVED) {
            bol = (Boolean) value;
            // An approval edit takes effect only for manually approved types, matching
            // isCellEditable. Ticking approved sets status 1, which also clears rejected, because
            // both boxes read the same status. Unticking sets status 0.
            if (rt.getRouteTransactionType().isApproveManually_YN()) {
                if (bol) {
                    rt.setApprovalStatus(1);
                    rt.setDbFlag('U');
                } else {
                    rt.setApprovalStatus(0);
                    rt.setDbFlag('U');
                }
            }
        } else if (col == Y_COLUMN_REJECTED) {
            bol = (Boolean) value;
            if (rt.getRouteTransactionType().isApproveManually_YN()) {
                if (bol) {
                    // Ticking rejected sets status 2, unless the row carries the
                    // refuse-reject-approved flag. In that case the status stays the same and only
                    // the flag is cleared, so that tick is used up and a second tick is needed to
                    // reject.
                    if (!rt.hasRefuseRejectApproved())
                        rt.setApprovalStatus(2);
                    else {
                        rt.setRefuseRejectApproved(false);
                    }
                } else {
                    rt.setApprovalStatus(0);
                }
                rt.setDbFlag('U');
            }
        } else if (col == Y_COLUMN_REASON_CODE) {
            ReasonCode rc = (ReasonCode) value;
            rt.setReasonCode(rc);
            rt.setDbFlag('U');
        } else if (col == Y_COLUMN_QTY) {
            // calculateNewAmount is called after the new count is stored on the transaction, and
            // its result becomes the transaction's amount. Changes below follows the same order.
            rt.setNumberValue1((Integer) value);
            rt.setAmount(RouteTransaction.calculateNewAmount(rt));
            rt.setDbFlag('U');
        } else if (col == Y_COLUMN_CHANGES) {
            rt.setNumberValue2((Integer) value);
            rt.setAmount(RouteTransaction.calculateNewAmount(rt));
            rt.setDbFlag('U');
        }

        // Runs for every non-null edit, including an approval edit skipped above. It stores the
        // row before the loop below copies the row's status to its siblings.
        updateObject(row, rt);

        // propagate the approval status to the other type 301 transactions of the same wearer
        if ((col == Y_COLUMN_APROVED || col == Y_COLUMN_REJECTED)
                && rt.getRouteTransactionType().isApproveManually_YN()
                && rt.getRouteTransactionType().getID() == 301L) {
            for (int i = 0; i < this.getRowCount(); i++) {
                if (i != row)
                {
                    RouteTransaction rtC = (RouteTransaction) this.getObjectAt(i);
                    // Siblings are matched by wearer ID. The edited row, rows with the same
                    // transaction ID and rows without a wearer are skipped. Each match gets the
                    // edited row's final status: rejecting one type 301 row (status 2) sets 2 on
                    // all other 301 rows of that wearer. When the refuse-reject-approved flag used
                    // up the tick, the siblings get the unchanged status.
                    if (rtC.getRouteTransactionType() != null
                            && rtC.getRouteTransactionType().getID() == 301L
                            && rtC.getID() != rt.getID()
                            && rtC.getWearer() != null
                            && rt.getWearer() != null
                            && rtC.getWearer().getID() == rt.getWearer().getID()) {
                        rtC.setApprovalStatus(rt.getApprovalStatus());
                        rtC.setDbFlag('U');
                        this.updateObject(i, rtC);
                    }
                }
            }
        }

    }

    @Override
    public Object getColumnFooterValue(int columnIndex) {
        // The footer shows a localized label under the stop number column and the revenue total
        // under the revenue column. All other footers are empty.
        if (columnIndex == Y_COLUMN_STOP_NUMBER) {
            return res.getString("TotalAmounts");
        } else if (columnIndex == Y_COLUMN_REVENUE) {
            double s = 0;
            // The sum unboxes each revenue cell as a Double, so calculateRevenue must not return
            // null. With no rows the total is 0.0.
            for (int i = 0, r = this.getRowCount(); i < r; i++) {
                s += (Double) this.getValueAt(i, columnIndex);
            }
            return s;
        } else
            return "";
    }

    public JABSComboBox createSpecificReasonCodeCombo(DTODialogInfo dialogInfo) {
        // The combo starts empty. isCellEditable fills its ReasonCodeComboModel for the current
        // row's transaction type. The dialogInfo argument is used here, not the field.
        ReasonCodeComboModel cmbModel = new ReasonCodeComboModel();
        return new JABSComboBox(dialogInfo, cmbModel);
    }

    public List<ReasonCode> getSpecificReasonCodeList(long tranType) {
        List<ReasonCode> reasonCodes = null;
        // On any exception, ExceptionHandler.handle is called and null is returned instead of a
        // list.
        try {
            reasonCodes = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getReasonCodesForSpecificRouteTransactionType(tranType);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return reasonCodes;
    }

    /**
     * Must be given the table's reason code column before that column is checked for editing (see
     * isCellEditable).
     */
    public void setReasonCodeColumn(TableColumn reasonCodeColumn) {
        this.reasonCodeColumn = reasonCodeColumn;
    }

    public TableColumn getReasonCodeColumn() {
        return reasonCodeColumn;
    }

    // transaction types 800 to 808 take product and size from the wearer inventory
    private boolean isScanTransactions(RouteTransaction routeTransaction) {
        // The type ID is compared with each of the nine values from 800 to 808. The transaction
        // type must not be null.
        return routeTransaction.getRouteTransactionType().getID() == 800L
                || routeTransaction.getRouteTransactionType().getID() == 801L
                || routeTransaction.getRouteTransactionType().getID() == 802L
                || routeTransaction.getRouteTransactionType().getID() == 803L
                || routeTransaction.getRouteTransactionType().getID() == 804L
                || routeTransaction.getRouteTransactionType().getID() == 805L
                || routeTransaction.getRouteTransactionType().getID() == 806L
                || routeTransaction.getRouteTransactionType().getID() == 807L
                || routeTransaction.getRouteTransactionType().getID() == 808L;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        boolean b;
        switch (columnIndex) {
            case Y_COLUMN_WEARER_GENDER:
                b = (ssHIDEGENDERFIELD == SystemSettingValues.SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE);
                break;
            default:
                b = super.isColumnSuposeToShow(columnIndex);
        }
        return b;
    }

    public String getGenderDesc(RouteTransaction routeTransaction) {
        // Returns the gender description in the current language when one exists, otherwise the
        // gender's code. Returns null when there is no wearer or gender.
        if (routeTransaction.getWearer() != null && routeTransaction.getWearer().getGender() != null) {
            if (routeTransaction.getWearer().getGender().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                // The language lookup returns an object whose own getDescription gives the text.
                // It is called twice: once to test for null and once to read.
                return routeTransaction.getWearer().getGender().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            } else {
                return routeTransaction.getWearer().getGender().getCode();
            }
        }
        return null;
    }
}
