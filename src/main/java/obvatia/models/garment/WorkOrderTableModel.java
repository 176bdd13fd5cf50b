/*
 * Presents WorkOrder rows as a read-only grid of 34 columns for a Swing table. getValueAt,
 * getColumnName and getColumnClass share the index numbering 0 to 33, so adding or moving a column
 * means changing all three together, along with getColumnCount. Many cells walk through optional
 * related objects (status, route, reason code, processing stock room, order priority, reference
 * number) and fall back to an empty string or null when a link is missing. Two module flags, read
 * from ProxyAppServer when the model is built, decide through isColumnSuposeToShow whether the
 * central-stock and fixed-reference columns are offered.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table Model for {@link WorkOrder}
 */
public class WorkOrderTableModel extends ABSPOTableModel {
    /**
     * Marked transient so serialization skips it; every header and the deliver-from labels of
     * column 12 are read from this bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
    /**
     * Both flags are read once, when the model is constructed; a module change on the server is
     * only seen by a newly created model.
     */
    private boolean hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
    private boolean hasFixedWOReference =  ProxyAppServer.getInstance().hasModule(ABSModules.FIXEDWOREFERENCE);

    /**
     * Returns the Value at specified row & column
     *
     * @param rowIndex    row incident to value
     * @param columnIndex column incident to value
     * @return Value of incident cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every row to hold a WorkOrder; any other object throws
        // ClassCastException.
        WorkOrder wo = (WorkOrder) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0:
                return wo.getWorkOrderNumber();
            case 1:
                // Casting to int makes the boxed value an Integer, which matches the Integer.class
                // that getColumnClass reports for column 1.
                return (int) wo.getWearerEmployment().getSequenceNumber();
            case 2:
                return wo.getReferenceNumber();
            case 3:
                // Status text tries the description in the current language first and then the
                // factory description; a NullPointerException raised anywhere in that lookup makes
                // the cell fall back to the status code.
                try {
                    DescriptionObject obj = wo.getStatus().getDescription(ABSSettings.getCurrentLanguage());
                    return obj != null ? obj.getDescription() : wo.getStatus().getFactoryDescription();
                } catch (NullPointerException e) {
                    return wo.getStatus().getCode();
                }
            case 4:
                return wo.getEntryDate();
            case 5:
                return wo.getRequestDate();
            case 6:
                return wo.getNeededDate();
            case 7:
                return wo.getExpectedCompleteDate();
            case 8:
                return wo.getCompletionDate();
            case 9:
                // A work order with no route shows an empty string instead of null.
                if (wo.getRoute() != null) return wo.getRoute().getDescription();
                else return "";
            case 10:
                return wo.isCustomerOwned();
            case 11:
                return wo.isBillToCustomerRelated();
            case 12:
                // Only a deliverFrom value of 1 gives the direct purchase order label; any other
                // value, for example 0, gives the deliver-from-stock label.
                return (wo.getDeliverFrom() == 1) ? res.getString("lblDirect_Purchase_Order") : res.getString("lblDeliver_from_Stock");
            case 13:
                return wo.isAllowPhasedDelivery();
            case 14:
                return wo.getRemark();
            case 15:
                return ProxyAppServer.getInstance().getSysUserName(wo.getSystemUserID());
            case 16:
                return wo.getTimestamp();
            case 17:
                // Like the stock room columns, a work order without a reason code shows an empty
                // string.
                return (wo.getReasonCode() != null) ? wo.getReasonCode().getCode() : "";
            case 18:
                // Shows the reason code description in the current language, or an empty string
                // when there is no reason code or it has no text in that language.
                return wo.getReasonCode() != null && wo.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null ? wo.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            case 19:
                return wo.isReplacement();
            case 20:
                // Columns 20 to 23 follow the chain from stock room to business unit to plant and
                // check each link before using it; a stock room whose business unit has no plant
                // shows a code in column 22 and an empty string in column 23.
                if (wo.getProcessingStockRoom() != null) {
                    return wo.getProcessingStockRoom().getCode();
                } else {
                    return "";
                }
            case 21:
                if (wo.getProcessingStockRoom() != null) {
                    return wo.getProcessingStockRoom().getName();
                } else {
                    return "";
                }
            case 22:
                if (wo.getProcessingStockRoom() != null && wo.getProcessingStockRoom().getManagedByBU() != null) {
                    return wo.getProcessingStockRoom().getManagedByBU().getCode();
                } else {
                    return "";
                }
            case 23:
                if (wo.getProcessingStockRoom() != null && wo.getProcessingStockRoom().getManagedByBU() != null && wo.getProcessingStockRoom().getManagedByBU().getPlant() != null) {
                    return wo.getProcessingStockRoom().getManagedByBU().getPlant().getCode();
                } else {
                    return "";
                }
            case 24:
                return wo.isFixedStockRoom();
            case 25:
                return wo.isExpressOrder();
            case 26:
                // Unlike the stock room columns, the priority columns 26 to 30 return null rather
                // than an empty string when the work order has no priority.
                return (wo.getOrderPriority() != null) ? wo.getOrderPriority().getSequenceNumber() : null;
            case 27:
                return (wo.getOrderPriority() != null) ? wo.getOrderPriority().getCode() : null;
            case 28:
                return (wo.getOrderPriority() != null) ? ((wo.getOrderPriority().getDescription(ABSSettings.getCurrentLanguage()) == null) ? null : wo.getOrderPriority().getDescription(ABSSettings.getCurrentLanguage()).getDescription()) : null;
            case 29:
                return (wo.getOrderPriority() != null) ? wo.getOrderPriority().isActive() : null;
            case 30:
                // The stored hex value is turned into a Color object, matching the Color.class
                // reported for column 30.
                return (wo.getOrderPriority() != null) ? ABSStringUtils.getColorFromHexaValue(wo.getOrderPriority().getPriorityColor()) : null;
            case 31:
                // Columns 31 and 32 return null when no reference number object is linked;
                // isColumnSuposeToShow hides both unless the fixed reference module is present.
                return (wo.getWorkOrderReferenceNumber() != null) ? wo.getWorkOrderReferenceNumber().getReferenceNumber() : null;
            case 32:
                return (wo.getWorkOrderReferenceNumber() != null) ? wo.getWorkOrderReferenceNumber().getDescription() : null;
            case 33:
                return wo.getCreatedBy();
            default:
                // Any index outside 0 to 33 gives an empty cell.
                return null;
        }
    }

    /**
     * Set Value At
     *
     * @param aValue
     * @param rowIndex
     * @param columnIndex
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Returns column editability
     *
     * @param rowIndex
     * @param columnIndex
     * @return False disabling editing
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so a JTable never sends edits to setValueAt.
        return false;
    }

    /**
     * Getter for number of columns
     *
     * @return Number of columns
     */
    @Override
    public int getColumnCount() {
        // Must equal the number of cases handled in getValueAt and getColumnName, which cover
        // indices 0 to 33.
        return 34;
    }

    /**
     * Get Column Name
     *
     * @param columnIndex int
     * @return String
     */
    @Override
    public String getColumnName(int columnIndex) {
        // An unknown index gets an empty header rather than null.
        String ret = "";
        switch (columnIndex) {
            case 0:
                ret = res.getString("lblWorkOrder_Text");
                break;
            case 1:
                ret = res.getString("lblEmpl_");
                break;
            case 2:
                ret = res.getString("lblCustomer_Ref_");
                break;
            case 3:
                ret = res.getString("lblStatus");
                break;
            case 4:
                ret = res.getString("lblEntry_Date");
                break;
            case 5:
                ret = res.getString("lblOrdered_by_Customer");
                break;
            case 6:
                ret = res.getString("lblReq_d_Del_Date");
                break;
            case 7:
                ret = res.getString("lblExpected_Fullfillment");
                break;
            case 8:
                ret = res.getString("lblFullfillment_Date");
                break;
            case 9:
                ret = res.getString("lblRoute");
                break;
            case 10:
                ret = res.getString("lblCustomer_owned_stock");
                break;
            case 11:
                ret = res.getString("lblCustomer_related");
                break;
            case 12:
                ret = res.getString("lblDeliver_from");
                break;
            case 13:
                ret = res.getString("lblAllow_phased_delivery");
                break;
            case 14:
                ret = res.getString("lblRemark");
                break;
            case 15:
                ret = res.getString("lblSystem_User");
                break;
            case 16:
                ret = res.getString("lblTimestamp");
                break;
            case 17:
                ret = res.getString("lblReasonCode");
                break;
            case 18:
                ret = res.getString("lblReasonCode_Descr");
                break;
            case 19:
                ret = res.getString("colReplacement");
                break;
            case 20:
                ret = res.getString("colProcessingStockroomCode");
                break;
            case 21:
                ret = res.getString("colProcessingStockroomName");
                break;
            case 22:
                ret = res.getString("colProcessingBusinessUnit");
                break;
            case 23:
                ret = res.getString("colProcessingPlant");
                break;
            case 24:
                ret = res.getString("colFixedStockroom");
                break;
            case 25:
                ret = res.getString("lblExpressOrder_Text");
                break;
            case 26:
                ret = res.getString("colPrioritySequenceNumber");
                break;
            case 27:
                ret = res.getString("colPriorityCode");
                break;
            case 28:
                ret = res.getString("colPriorityDesc");
                break;
            case 29:
                ret = res.getString("colPriorityActive");
                break;
            case 30:
                ret = res.getString("colPriorityColor");
                break;
            case 31:
                ret = res.getString("colWOReferenceNumber_Number");
                break;
            case 32:
                ret = res.getString("colWOReferenceNumber_Description");
                break;
            case 33:
                ret = res.getString("colCreatedBy");
                break;
        }
        return ret;
    }

    /**
     * Returns the Class based on ColumnIndex
     *
     * @param columnIndex
     * @return Class of the column's values
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 17, 18 and 20 to 23 have no case here and fall to the default String, which
        // matches the string values getValueAt returns for them.
        Class ret = null;
        switch (columnIndex) {
            case 0:
                ret = Long.class;
                break;
            case 1:
                ret = Integer.class;
                break;
            case 2:
                ret = String.class;
                break;
            case 3:
                ret = String.class;
                break;
            case 4:
                ret = Date.class;
                break;
            case 5:
                ret = Date.class;
                break;
            case 6:
                ret = Date.class;
                break;
            case 7:
                ret = Date.class;
                break;
            case 8:
                ret = Date.class;
                break;
            case 9:
                ret = String.class;
                break;
            case 10:
                ret = Boolean.class;
                break;
            case 11:
                ret = Boolean.class;
                break;
            case 12:
                ret = String.class;
                break;
            case 13:
                ret = Boolean.class;
                break;
            case 14:
                ret = String.class;
                break;
            case 15:
                ret = String.class;
                break;
            case 16:
                ret = Timestamp.class;
                break;
            case 19:
                ret = Boolean.class;
                break;
            case 24:
                ret = Boolean.class;
                break;
            case 25:
                ret = Boolean.class;
                break;
            case 26:
                ret = Short.class;
                break;
            case 27:
                ret = String.class;
                break;
            case 28:
                ret = String.class;
                break;
            case 29:
                ret = Boolean.class;
                break;
            case 30:
                ret = Color.class;
                break;
            case 31:
                ret = Long.class;
                break;
            case 32:
                ret = String.class;
                break;
            case 33:
                ret = String.class;
                break;
            default:
                // The default also covers any index past 33, so callers never receive a null
                // class.
                ret = String.class;
        }
        return ret;
    }

    /**
     * Returns null for every column.
     */
    @Override
    public String getColumnProperty(int column) {
        return null;
    }
    
    /**
     * Decides column visibility from the module flags read at construction. Without central stock,
     * columns 25 to 30 (express order and the priority block) are hidden; without the fixed
     * reference module, columns 31 and 32 are hidden; every other column is shown. For example,
     * with central stock absent but the fixed reference module present, column 28 returns false
     * and column 31 returns true.
     */
    @Override
    public boolean isColumnSuposeToShow(int column) {
        if(!hasCentralStock){
            if(column == 25 || column == 26 || column == 27 || column == 28 || column == 29 || column == 30){
                return false;
            }
        }
        if(!hasFixedWOReference) {
            if(column == 31 || column == 32) {
                return false;
            }
        }
        return true;
    }

}
