/*
 * Defines the status codes for delivery, work order, purchase, stock and other record kinds as
 * string constants, grouped by kind, along with the two-letter type codes that name each kind. A
 * Status instance pairs one of those type codes with a code, a legacy code and a factory
 * description. The same code string is reused in many groups, so a code only has meaning together
 * with its statusType. Two static methods each build a fixed list once: the work order codes
 * treated as new, and those treated as in progress.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;
import java.util.List;

public class Status extends PersistentObjectDesc implements IPOCodeMLDescription {
    // Status codes delivery
    public static final String PN_SPECIALORDER = "5";
    /**
     * "10" is also WORKORDER_NEW, UNIQUEITEM_INSTOCK, PURCHASEORDER_NEW and the first code of most
     * other groups. A check on the code alone cannot tell a packing note from any other kind; the
     * status type has to be checked as well.
     */
    public static final String PACKING_NOTE = "10";
    public static final String IN_PROGRESS = "20";
    public static final String PACKED = "25"; // cash sales packing note from the store, not yet send to the distribution point
    public static final String PRINTED = "30"; // printed on the distribution
    public static final String CANCELLED = "40";
    public static final String POSTPONED = "50"; // (postponed to next route)
    public static final String PRE_PACKING_NOTE = "60"; // (moet nog bevestigd worden)
    /**
     * The invoice codes are single digits from 1 to 3. They overlap with REMITBATCH_INPROGRESS,
     * REMITBATCH_COMPLETED and the US service codes, so they too only make sense alongside the
     * status type.
     */
    public static final String INVOICE_UNSETTLED = "1";
    public static final String INVOICE_SETTLED = "2";
    public static final String INVOICE_CANCELLED = "3";
    // pecOrderStatus
    public static final String WORKORDER_WAIT_FOR_APPROVE = "05"; // (wachtend op elektronische aftekening)
    /**
     * This code is "3" rather than a two-digit value, so its number does not show where it falls
     * in the work order flow. usedForNewWorkOrder groups it with "05" and "10" as a new order.
     */
    public static final String WORKORDER_WAIT_SUPERVISOR_APPROVAL = "3"; // (wachtend op goedkeuring leidinggevende)
    public static final String WORKORDER_NEW = "10";
    public static final String WORKORDER_PICKED = "15";
    public static final String WORKORDER_IN_PROGRESS = "20";
    public static final String WORKORDER_IN_PROGRESS_WITH_PRIORITY = "25";
    public static final String WORKORDER_COMPLETED = "30";
    public static final String WORKORDER_CANCELLED = "40";
    /**
     * Not available, completed and cancelled appear in neither usedForNewWorkOrder nor
     * usedForInProgressWorkOrder. Code that relies on those two lists leaves these orders out of
     * both groups.
     */
    public static final String WORKORDER_NOT_AVAILABLE = "12"; // (wachtend om dialyse spul-artikel af te halen(deze status komt vanuit de pdt))
    // unique items status
    public static final String UNIQUEITEM_INSTOCK = "10";
    public static final String UNIQUEITEM_INCIRC = "20";
    public static final String UNIQUEITEM_PICKED = "25";
    public static final String UNIQUEITEM_ASSIGNED = "30";  //Uniqueitem is toegewezen aan bestel item op inkooporder
    public static final String UNIQUEITEM_TRANSFER_STOCK = "35";
    public static final String UNIQUEITEM_RAGGED = "40";
    public static final String UNIQUEITEM_SOLD = "50";
    public static final String UNIQUEITEM_RETURNED_BY_CUST = "70";
    public static final String UNIQUEITEM_ROUTERETURNED_TO_STOCK = "80";
    // straightreturn status
    public static final String STRAIGHTRETURN_OUTSTANDING = "10";
    public static final String STRAIGHTRETURN_PROCESSED = "20";
    public static final String STRAIGHTRETURN_CANCEL = "30";
    // status for garment dispenser interface
    public static final String GARMENTDISPENSER_NEW = "10";
    public static final String GARMENTDISPENSER_RESET = "11";
    public static final String GARMENTDISPENSER_EXPORTCREATED = "20";
    public static final String GARMENTDISPENSER_EXPORTSENT = "30";
    public static final String GARMENTDISPENSER_ACCEPTED = "40";
    public static final String GARMENTDISPENSER_REJECTED = "50";
    public static final String GARMENTDISPENSER_IGNORED = "60";
    // statusCodes Purchase
    public static final String PURCHASEORDER_ADVICE = "0";
    public static final String PURCHASEORDER_WAITING_FOR_APPROVAL = "05"; // (wachtend op elektronische aftekening)
    public static final String PURCHASEORDER_NEW = "10";    // (extern)
    public static final String PURCHASEORDER_SEND = "20";    // (extern)
    public static final String PURCHASEORDER_CONFIRMED = "25";    // (extern)
    public static final String PURCHASEORDER_RECEIVED = "30";    // (extern)
    public static final String PURCHASEORDER_COMPLETED = "40"; // if all delivered (eigen interne status, of voorraad)
    public static final String PURCHASEORDER_CANCELLED = "50";
    // statuses for bundle status codes
    public static final String BUNDLE_NEW = "10";
    public static final String BUNDLE_REPAIR_NEEDED = "12";
    public static final String BUNDLE_REWASH_NEEDED = "14";
    public static final String BUNDLE_RAGGING_NEEDED = "16";
    public static final String BUNDLE_SCANNED_OUT = "20";
    public static final String BUNDLE_RETURNED_CLEAN = "22";
    public static final String BUNDLE_USED = "24";
    public static final String BUNDLE_EXPIRED = "26";
    // residential status
    public static final String RESIDENTIAL_DOMESTIC_IN_CIRCULATION = "10";
    public static final String RESIDENTIAL_DOMESTIC_NOT_ASSIGNED = "20";
    public static final String RESIDENTIAL_DOMESTIC_OUT_OF_CIRCULATION = "30";
    // PickList Status
    public static final String PICK_LIST_PROPOSAL = "10";
    public static final String PICK_LIST_IN_PROGRESS = "20";
    public static final String PICK_LIST_CONFIRMED = "30";
    public static final String PICK_LIST_CANCELLED = "40";
    public static final String PICK_LIST_ISSUE_IN_PROGRESS = "50";
    public static final String PICK_LIST_ISSUE_COMPLETED = "60";
    // MountingOrder Status
    public static final String MOUNTING_ORDER_WAITING_FOR_APPROVE = "05"; // (wachtend op elektronische aftekening)
    public static final String MOUNTING_ORDER_NEW = "10";
    public static final String MOUNTING_ORDER_NOT_AVAILABLE = "12";
    public static final String MOUNTING_ORDER_PICKED = "15";
    public static final String MOUNTING_ORDER_IN_PROGRESS = "20";
    public static final String MOUNTING_ORDER_IN_PROGRESS_WITH_PRIORITY = "25";
    public static final String MOUNTING_ORDER_COMPLETED = "30";
    public static final String MOUNTING_ORDER_CANCELLED = "40";
    public static final String MOUNTING_ORDER_CONFIRMED = "50";
    // cart Status
    public static final String CART_AVAILABLE = "10";
    public static final String CART_LOADED = "20";
    public static final String CART_READY_FOR_STERILIZATION = "30";
    public static final String CART_DOCKED = "40";
    //OR Status
    public static final String OR_GENERATED = "10";
    public static final String OR_ASSEMBLED = "20";
    public static final String OR_LOADED_ON_CART = "25";
    public static final String OR_STERILIZED = "30";
    public static final String OR_DELIVERED = "40";
    /**
     * Values here do not follow the order of the declarations. Used is 50 while cancelled,
     * declared above it, is 60, so any numeric comparison follows the values and not the line
     * order.
     */
    public static final String OR_CANCELLED = "60";
    public static final String OR_USED = "50";
    public static final String OR_RECALLED = "70";
    // Shipment list status
    public static final String SL_NEW = "10";
    public static final String SL_IN_PROGRESS = "20";
    public static final String SL_COMPLETED = "30";
    public static final String SL_CLOSED = "40";
    //Contract
    public static final String CO_NEW = "10";
    public static final String CO_APPROVED = "20";
    public static final String CO_EXTENDED = "30";
    public static final String CO_EXPIRED = "40";
    public static final String CO_TERMINATED = "50";
    //Consignment note
    public static final String CN_NEW = "10";
    public static final String CN_IN_PROGRESS = "20";
    public static final String CN_PROCESSED = "30";
    public static final String CN_CANCELLED = "40";
    // uniqueItemServiceCode
    public static final String US_NO_ACTION = "1";      // delivered
    public static final String US_INSTALLATION = "2";     // to be installed
    public static final String US_REMOVAL = "3";      // to be removed
    public static final String US_DELIVERY = "4";      // to be delivered
    public static final String US_DELETED = "5";      // removed from company database
    public static final String US_INSTALLED = "6";      // installed at customer
    public static final String US_DELIVERED = "7";      // delivered at customer
    public static final String US_CONTENT_ORDERED = "8";      // assembly order generated
    public static final String US_REMOVAL_POSTPONED = "9";
    public static final String US_SERVICE = "20";
    public static final String US_SERVICE_NEEDED = "21";
    public static final String US_SERVICED = "22";
    public static final String US_NO_SERVICE_NEEDED = "23";
    // reject bag status
    public static final String RJ_OPEN = "10";
    public static final String RJ_PICKED_UP = "20";
    public static final String RJ_CONFIRMED = "30";
    public static final String RJ_PROCESSED = "40";
    // status types
    public static final String TYPE_PACKINGNOTE = "PN";
    public static final String TYPE_WEIGHINGNOTE = "WN";
    public static final String TYPE_INVOICENOTE = "IN";
    public static final String TYPE_STATEMENT = "ST";
    public static final String TYPE_WORKORDER = "WO";
    public static final String TYPE_WORKORDERLINE = "WL";
    public static final String TYPE_UNIQUEITEM = "UI";
    public static final String TYPE_REMITBATCH = "RB";
    public static final String TYPE_STRAIGHTRETURN = "SR";
    /**
     * These two constants sit among the type codes, but they are remit batch status values ("1"
     * and "2"), not types.
     */
    public static final String REMITBATCH_INPROGRESS = "1";
    public static final String REMITBATCH_COMPLETED = "2";
    public static final String TYPE_GARMENTDISPENSER = "GD";
    public static final String TYPE_PURCHASEORDER = "PO";
    public static final String TYPE_BUNDLE = "BN";
    public static final String TYPE_RESIDENTIAL_DOMESTIC = "UR";
    public static final String TYPE_PICK_LIST = "PL";
    public static final String TYPE_MOUNTING_ORDER = "MO";
    public static final String TYPE_CART = "CA";
    public static final String TYPE_OR = "OR";
    public static final String TYPE_SHIPMENT_LIST = "SL";
    public static final String TYPE_CONTRACT = "CO";
    public static final String TYPE_CONSIGNMENT_NOTE = "CN";
    public static final String TYPE_UNIQUEITEM_SERVICE = "US";
    public static final String TYPE_REJECT_BAG = "RJ";
    // property names
    public static final String FACTORYDESCRIPTION = "factoryDescription";
    public static final String CODE = "code";
    public static final String TYPE = "type";
    /**
     * Both lists start as null and are filled on the first call of their builder method. Every
     * later call returns that same list object.
     */
    private static List<String> statusNewWorkOrderList;
    private static List<String> statusInProgressWorkOrdeList;
    /**
     * Holds one of the TYPE_ codes. It is null until setStatusType is called, since no constructor
     * sets it.
     */
    private String statusType;
    private String code;
    private String legacyStatusCode;
    private String factoryDescription; 


    // work order statuses that count as new
    public static final List<String> usedForNewWorkOrder() {
        // On the first call the list becomes "05", "3", "10". A status code of "5" is not in it,
        // because string equality treats "5" and "05" as different.
        if (statusNewWorkOrderList == null) {
            statusNewWorkOrderList = new ArrayList<String>();
            statusNewWorkOrderList.add(WORKORDER_WAIT_FOR_APPROVE);
            statusNewWorkOrderList.add(WORKORDER_WAIT_SUPERVISOR_APPROVAL);
            statusNewWorkOrderList.add(WORKORDER_NEW);
        }
        return statusNewWorkOrderList;
    }

    // work order statuses that count as in progress
    public static final List<String> usedForInProgressWorkOrder() {
        // Holds "15", "20" and "25". "20" and "25" are also IN_PROGRESS and PACKED in the delivery
        // group, so a match on this list alone does not prove the status belongs to a work order.
        if (statusInProgressWorkOrdeList == null) {
            statusInProgressWorkOrdeList = new ArrayList<String>();
            statusInProgressWorkOrdeList.add(WORKORDER_PICKED);
            statusInProgressWorkOrdeList.add(WORKORDER_IN_PROGRESS);
            statusInProgressWorkOrdeList.add(WORKORDER_IN_PROGRESS_WITH_PRIORITY);
        }
        return statusInProgressWorkOrdeList;
    }

    public Status() {
        // A status built without an ID is given -1.
        this(-1L);
    }

    public Status(long ID) {
        super(ID);
    }

    public Status(long ID, String factoryDescription) {
        this(ID);
        this.factoryDescription = factoryDescription;
    }

    public Status(long ID, String factoryDescription, String code) {
        // Sets the code directly and leaves statusType null, since the type setter is not used
        // here.
        this(ID);
        this.factoryDescription = factoryDescription;
        this.code = code;
    }


    public void fillDefaultValues() {
        // After the parent's defaults, only factoryDescription is reset, to an empty string. code,
        // statusType and legacyStatusCode keep their values.
        super.fillDefaultValues();
        factoryDescription = "";
    }

    public void setStatusType(String newStatusType) {
        // A null type is replaced by "PN", so once this setter has run, getStatusType never
        // returns null.
        if (newStatusType == null) {
            statusType = Status.TYPE_PACKINGNOTE;
        } else {
            statusType = newStatusType;
       }
    }

    public String getStatusType() {
        return statusType;
    }

    public void setCode(String newCode) {
        // No check is made on the code: any string, including one from another group or null, is
        // stored as given.
        this.code = newCode;
    }

    public String getCode() {
        return code;
    }

    public String getLegacyStatusCode() {
        return legacyStatusCode;
    }

    public void setLegacyStatusCode(String newLegacyStatusCode) {
        this.legacyStatusCode = newLegacyStatusCode;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }
}
