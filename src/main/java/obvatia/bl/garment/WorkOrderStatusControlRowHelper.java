/*
 * Turns one WorkOrder into the value of a chosen column of the status control table, indexed 0 to
 * 127. getValueAtColumn returns null for a null order, otherwise reads the wearer, both priorities
 * and the processing business unit once and then switches on the column. Most nested lookups are
 * guarded, so a missing related object yields a null cell instead of an exception. Small static
 * helpers unwrap codes, descriptions and the numeric status, and executedBy maps a code to a label
 * from the resource bundle. Several numeric fields map 0 to a null cell.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.DTOCode;
import obvatia.models.garment.OrderPriorityTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.TableRowHelper;

/** Cell values of the work order status control table (128 columns, see WorkOrderStatusControlTableModel). */
public class WorkOrderStatusControlRowHelper extends TableRowHelper {

    /**
     * Only executedBy reads this bundle, for its two labels; transient keeps it out of Java
     * serialization if the helper is serialized.
     */
    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
    /**
     * Passed to getDescription of the driving day, reason code and both priorities, so those texts
     * follow the language chosen for the screen.
     */
    private final Language crtLanguage;

    /** The dialog and the tab (selType) of the screen do not change the cell values. */
    public WorkOrderStatusControlRowHelper(DTODialogInfo dialogInfo, Language crtLanguage, int selType) {
        this.crtLanguage = crtLanguage;
    }

    /**
     * Returns the cell for column col of order wo, or null for a null order and for any col
     * outside 0 to 127; the cell types differ from column to column.
     */
    public Object getValueAtColumn(WorkOrder wo, int col) {
        if (wo == null) {
            return null;
        }
        // Resolved once before the switch so the wearer columns 64 to 66 and 120 share one
        // null-safe lookup; null when the order has no wearer employment.
        Wearer wearer = wo.getWearerEmployment() == null ? null : wo.getWearerEmployment().getWearer();
        // The sales priority feeds columns 58 to 62 and the getInternalPOPriority result feeds
        // columns 109 to 113; either may be null, and each of those columns checks for it.
        OrderPriority prio = wo.getOrderPriority();
        OrderPriority ipo = wo.getInternalPOPriority();
        // Used by columns 50 and 51; null when the order has no processing stock room or that
        // stock room has no managing business unit.
        BusinessUnit procBU = wo.getProcessingStockRoom() == null ? null : wo.getProcessingStockRoom().getManagedByBU();
        switch (col) {
            case 0: return wo.getWorkOrderNumber();
            case 1: return statusValue(wo);
            case 2: return wo.getNeededDate();
            case 3: return wo.getExpectedCompleteDate();
            case 4: return wo.getRoute() == null ? null : wo.getRoute().getRouteNumber();
            case 5: return wo.getRoute() == null ? null : wo.getRoute().getDescription();
            // Route and driving day must both exist, and text() then handles a null description,
            // so every level of the chain is null-safe.
            case 6: return wo.getRoute() == null || wo.getRoute().getDrivingDay() == null ? null
                    : text(wo.getRoute().getDrivingDay().getDescription(crtLanguage));
            case 7: return wo.getCustomer() == null ? null : wo.getCustomer().getNumber();
            case 8: return wo.getCustomer() == null ? null : wo.getCustomer().getName();
            // department(wo) returns null when either the distribution point or its department is
            // missing, so one null check covers both.
            case 9: return department(wo) == null ? null : department(wo).getNumber();
            case 10: return department(wo) == null ? null : department(wo).getDescription();
            // Resolved through the ProxyAppServer singleton each time this cell is read.
            case 11: return ProxyAppServer.getInstance().getSysUserName(wo.getSystemUserID());
            case 12: return wo.getTimestamp();
            // True only when deliverFrom equals 2; column 123 shows the raw value of the same
            // field.
            case 13: return wo.getDeliverFrom() == 2;
            case 14: return wo.isOrdered();
            case 15: return wo.getReferenceNumber();
            case 16: return wo.getOrigin();
            case 17: return wo.getEntryDate();
            case 18: return wo.getRequestDate();
            case 19: return wo.getCompletionDate();
            case 20: return wo.isCustomerOwned();
            case 21: return wo.isBillToCustomerRelated();
            case 22: return wo.isAllowPhasedDelivery();
            case 23: return wo.isLabelsPrinted();
            case 24: return wo.isEmblemPickListPrinted();
            case 25: return wo.isPickListPrinted();
            case 26: return wo.getBusinessUnit() == null ? null : wo.getBusinessUnit().getCode();
            case 27: return wo.getRemark();
            case 28: return wo.getAvailability();
            case 29: return wo.isExistSubstitutes();
            case 30: return wo.isDirectInvoice();
            case 31: return wo.getInvoiceBusinessUnit() == null ? null : wo.getInvoiceBusinessUnit().getCode();
            case 32: return wo.getDistributionPoint() == null ? null : wo.getDistributionPoint().getDistributionPointNumber();
            case 33: return code(wo.getServiceTeam());
            case 34: return description(wo.getServiceTeam());
            case 35: return wo.getReasonCode() == null ? null : wo.getReasonCode().getCode();
            case 36: return wo.getReasonCode() == null ? null : text(wo.getReasonCode().getDescription(crtLanguage));
            case 37: return wo.getStartRentFrom();
            case 38: return wo.getStartRentDate();
            case 39: return code(wo.getPlantDepartment());
            case 40: return description(wo.getPlantDepartment());
            case 41: return wo.getUserName();
            case 42: return wo.getWebUser() == null ? null : wo.getWebUser().getLoginName();
            case 43: return wo.isReplacement();
            case 44: return wo.isWorkOrderPrinted();
            // A pick list number of 0 gives a null cell and any other value is boxed, e.g. 0 gives
            // null and 4711 gives 4711.
            case 45: return wo.getPickListNumber() == 0 ? null : wo.getPickListNumber();
            case 46: return wo.getLastPrintedDate();
            // An id of 0 skips the server lookup and yields null; any other id is resolved to a
            // name through ProxyAppServer.
            case 47: return wo.getLastPrintedSystemUserID() == 0 ? null
                    : ProxyAppServer.getInstance().getSysUserName(wo.getLastPrintedSystemUserID());
            case 48: return wo.getProcessingStockRoom() == null ? null : wo.getProcessingStockRoom().getCode();
            case 49: return wo.getProcessingStockRoom() == null ? null : wo.getProcessingStockRoom().getName();
            case 50: return procBU == null ? null : procBU.getCode();
            case 51: return procBU == null || procBU.getPlant() == null ? null : procBU.getPlant().getCode();
            case 52: return wo.isFixedStockRoom();
            case 53: return wo.isExpressOrder();
            case 54: return wo.getAvailabilityTimestamp();
            case 55: return wo.getOldWearerNumber() == 0 ? null : wo.getOldWearerNumber();
            case 56: return wo.getOldWearerName();
            case 57: return wo.getOldCustomerNumber() == 0 ? null : wo.getOldCustomerNumber();
            case 58: return prio == null ? null : prio.getSequenceNumber();
            case 59: return prio == null ? null : prio.getPriorityCode();
            case 60: return prio == null ? null : text(prio.getDescription(crtLanguage));
            case 61: return prio == null ? null : prio.isActive();
            // The priority's color value is converted by ABSStringUtils.getColorFromHexaValue;
            // column 112 does the same for the internal priority.
            case 62: return prio == null ? null : ABSStringUtils.getColorFromHexaValue(prio.getPriorityColor());
            case 63: return wo.getCustomer() == null || wo.getCustomer().getCustomerRanking() == null ? null
                    : String.valueOf(wo.getCustomer().getCustomerRanking().getRanking());
            case 64: return wearer == null ? null : wearer.getWearerNumber();
            case 65: return wearer == null ? null : wearer.getFullName();
            case 66: return wearer == null ? null : wearer.getRemark();
            case 67: return wo.getAxaptaVKONr();
            case 68: return wo.isExported();
            case 69: return wo.getExportDate();
            case 70: return wo.isDriverSales();
            case 71: return wo.getDriverEmployee() == null ? null : wo.getDriverEmployee().getEmployeeNumber();
            case 72: return wo.getDriverEmployee() == null ? null : wo.getDriverEmployee().getName();
            case 73: return wo.getTruck() == null ? null : wo.getTruck().getCode();
            case 74: return wo.getTruck() == null ? null : wo.getTruck().getDescription();
            case 75: return wo.getSlaDeliveryDate();
            case 76: return wo.getLineNumber();
            case 77: return wo.getReservationTimestamp();
            case 78: return wo.getWorkOrderReferenceNumber() == null ? null : wo.getWorkOrderReferenceNumber().getReferenceNumber();
            case 79: return wo.getWorkOrderReferenceNumber() == null ? null : wo.getWorkOrderReferenceNumber().getDescription();
            case 80: return wo.getInternalBusinessUnit() == null ? null : wo.getInternalBusinessUnit().getCode();
            case 81: return wo.getSubType();
            case 82: return wo.getDebtor() == null ? null : wo.getDebtor().getName();
            case 83: return wo.getDebtor() == null ? null : wo.getDebtor().getNumber();
            case 84: return code(wo.getDeliveryTerms());
            case 85: return description(wo.getDeliveryTerms());
            case 86: return code(wo.getShipmentType());
            case 87: return description(wo.getShipmentType());
            case 88: return wo.getContactPerson() == null ? null : wo.getContactPerson().getName();
            case 89: return wo.getContactPerson() == null ? null : wo.getContactPerson().getNumber();
            case 90: return wo.isBlocked();
            case 91: return wo.isOffer();
            case 92: return code(wo.getCommunicationMethod());
            case 93: return description(wo.getCommunicationMethod());
            case 94: return wo.getOpportunity();
            case 95: return wo.getAddedToItemPickingPool();
            case 96: return wo.getApprovalUser() == null ? null : wo.getApprovalUser().getName();
            case 97: return wo.getApprovalUser() == null ? null : wo.getApprovalUser().getFullName();
            case 98: return wo.getApprovalTimestamp();
            case 99: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getStreet();
            case 100: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getStreet2();
            case 101: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getZipCode();
            case 102: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getCity();
            // Goes through executedBy, so the cell holds a label string, empty for codes other
            // than 1 and 2.
            case 103: return executedBy(wo.getExecutedBy());
            case 104: return wo.getConfPurchDate();
            case 105: return wo.getPurchaseOrderNumber() == 0 ? null : wo.getPurchaseOrderNumber();
            case 106: return wo.getIssuedPickListNumber();
            case 107: return wo.isApprovedByCustomer();
            case 108: return wo.getStockRoomTransferTimestamp();
            // The cast makes this cell an Integer, whereas column 58 boxes the sequence number in
            // its own type.
            case 109: return ipo == null ? null : (int) ipo.getSequenceNumber();
            case 110: return ipo == null ? null : ipo.getPriorityCode();
            case 111: return ipo == null ? null : text(ipo.getDescription(crtLanguage));
            case 112: return ipo == null ? null : ABSStringUtils.getColorFromHexaValue(ipo.getPriorityColor());
            // The purchase category is mapped to a display code by
            // OrderPriorityTableModel.getCategoryCode.
            case 113: return ipo == null ? null : OrderPriorityTableModel.getCategoryCode(ipo.getPurchaseCategory());
            case 114: return wo.getInternalShippingDate();
            case 115: return wo.isHasModifications();
            case 116: return wo.getWebOrderApprovalUser();
            case 117: return wo.getWebOrderApprovalTimestamp();
            case 118: return wo.isHasEmblemTemplate();
            case 119: return wo.isPartiallyApproved();
            case 120: return wearer == null ? null : wearer.getFirstName();
            case 121: return wo.getRoute() == null || wo.getRoute().getDepot() == null ? null : wo.getRoute().getDepot().getCode();
            case 122: return wo.getRoute() == null || wo.getRoute().getDepot() == null ? null : wo.getRoute().getDepot().getDescription();
            // Cast to int so the cell holds an Integer whatever the field's declared type; column
            // 13 tests the same field against 2.
            case 123: return (int) wo.getDeliverFrom();
            case 124: return wo.getCreatedBy();
            case 125: return wo.getRequestedGrades();
            case 126: return code(wo.getChain());
            case 127: return description(wo.getChain());
            // Any other column, negative ones included, returns null rather than throwing.
            default: return null;
        }
    }

    /** The status as the numeric code the status radio group shows; null without a numeric code. */
    static Integer statusValue(WorkOrder wo) {
        // A missing status or status code returns null before any parsing.
        if (wo.getStatus() == null || wo.getStatus().getCode() == null) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first, so " 3 " yields 3; non-numeric text such as
            // "A" throws NumberFormatException and becomes null.
            return Integer.valueOf(wo.getStatus().getCode().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Two-step null-safe walk that is null when the order's distribution point or that point's
     * department is missing; as a package-private static it can be reused within the package.
     */
    static Department department(WorkOrder wo) {
        return wo.getDistributionPoint() == null ? null : wo.getDistributionPoint().getDepartment();
    }

    /**
     * Code 1 maps to the internal label and 2 to the external label from the bundle; any other
     * value, 0 included, gives an empty string rather than null.
     */
    private String executedBy(int executedBy) {
        switch (executedBy) {
            case 1: return res.getString("lblExecutedByInternal");
            case 2: return res.getString("lblExecutedByExternal");
            default: return "";
        }
    }

    /**
     * Null-safe code of any DTOCode, used for the code half of paired columns such as 33 and 34 or
     * 126 and 127.
     */
    static String code(DTOCode c) {
        return c == null ? null : c.getCode();
    }

    /**
     * Companion to code for the description half of each pair; a null argument gives null.
     */
    static String description(DTOCode c) {
        return c == null ? null : c.getDescription();
    }

    /**
     * Unwraps the text from a DescriptionObject returned by a language-specific getDescription,
     * giving null when that lookup returned null.
     */
    static String text(DescriptionObject d) {
        return d == null ? null : d.getDescription();
    }
}
