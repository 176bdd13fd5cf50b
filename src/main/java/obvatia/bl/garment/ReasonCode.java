/*
 * Describes a reason code for work orders and stock transactions: a code, sequence number and
 * group, dozens of boolean flags named for invoicing, charging, stock and scanning rules, a few
 * int settings, priority details and links to a rag reason, an order priority and an external
 * stock transaction type. Its one piece of logic finds, in a list of StockroomsPerReasonCode
 * entries, the entry for a business unit, and answers from it the default stock room and whether
 * that room is fixed. getDetailStrDesc joins the code and the inherited description into one
 * display string.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.plant.BusinessUnit;

import java.util.ArrayList;

/** A reason for a work order or stock transaction, with the invoicing, stock and scanning rules it brings. */
public class ReasonCode extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * Reason code text; getDetailStrDesc puts it first and treats null as empty.
     */
    private String code;
    private boolean stockReplenishmentReason;
    /**
     * invoiceAdjustment, inventoryTrigger, invoiceCategory, cancelInvoice and
     * chargeResidualInsurance are ints rather than booleans; the class stores them as given and
     * gives their values no meaning.
     */
    private int invoiceAdjustment;
    private boolean linenReason;
    /**
     * linenReason, garmentReason and packReason are independent flags; nothing in the class makes
     * them exclusive, so one reason can be marked for linen, garment and pack at once.
     */
    private boolean garmentReason;
    private boolean packReason;
    private int inventoryTrigger;
    /**
     * defaultReasonForLabeling, defaultReasonUndoReceivePO and defaultReceiveSDOPush are plain
     * per-reason flags; the class does not stop several reasons from holding the same default.
     */
    private boolean defaultReasonForLabeling;
    private boolean defaultReasonUndoReceivePO;
    private boolean internetSelectable;
    private boolean residentialReason;
    private int invoiceCategory;
    /**
     * Link to a rag reason, with getter and setter; nothing here requires one, so it may be null.
     */
    private ReasonLinkToRagReason reasonLinkToRagReason;
    private boolean allowPrepCharges;
    private boolean chargeResidualValue;
    private boolean chargeRestockingFee;
    private boolean customerUndelivered;
    private boolean defaultReceiveSDOPush;
    private boolean driverSales;
    private boolean excludeExcessCharge;
    private boolean excludeScrutinyCheck;
    private boolean exportToHandHeld;
    private boolean firstIssue;
    private boolean processLostItems;
    private boolean reasonForAPO;
    private boolean reasonForMainOrder;
    private boolean sampleIssue;
    private boolean serviceExceptionFOC;
    private boolean serviceTruck;
    /**
     * Free-text group name held as a String, unlike the boolean flags around it.
     */
    private String reasonGroup;
    private boolean adjustCircFromFixedDelivery;
    private boolean cancelORPackDelNote;
    private boolean chargeEmblem;
    private boolean chargeExchangeCharge;
    private boolean chargeMBYO;
    private boolean moveClientAdjustRent;
    private boolean multiReadRewash;
    private boolean phaseInOutProducts;
    private boolean reasonForCrediting;
    private boolean regPhysicalStockTrans;
    private boolean specialSizeCharge;
    private boolean stockInventoryTransaction;
    /**
     * An int, not a boolean like cancelORPackDelNote beside it.
     */
    private int cancelInvoice;
    /**
     * Read-only: getChargeResidualInsurance has no setter, unlike the int fields above it.
     */
    private int chargeResidualInsurance;
    /**
     * priorityColor, priorityDescription, priorityActive and priorityCode are read-only here,
     * while purchaseOrderPriority has a setter.
     */
    private String priorityColor;
    private String priorityDescription;
    private OrderPriority purchaseOrderPriority;
    private String sortAddress;
    private boolean adjustLoss;
    private boolean adjustReturned;
    private boolean autoIssue;
    private boolean bypassInsuranceOnRA;
    /**
     * calculateRentOnStock and reasonMakeCOGUniqueItem have getters only, unlike the flags around
     * them.
     */
    private boolean calculateRentOnStock;
    private boolean chargeModification;
    private boolean reasonMakeCOGUniqueItem;
    private ExtStockTransType extStockTransType;
    private boolean priorityActive;
    private String priorityCode;
    /**
     * A short, so the sequence runs from -32768 to 32767; setSequenceNumber takes a short too, so
     * callers holding an int must cast.
     */
    private short sequenceNumber;
    /**
     * affectCurrentInvoice and affectNextInvoice are separate flags, so a reason can set both or
     * neither; the first has two getters, isAffectCurrentInvoice and isAffectsCurrentInvoice,
     * which both read this one field.
     */
    private boolean affectCurrentInvoice;
    private boolean affectNextInvoice;
    private boolean correctDeliveryHistory;
    private boolean noScanDelivery;
    /**
     * Per-business-unit stock room settings searched by getStockRoomsFor; it stays null until
     * setStockRoomsPerReasonCode is called, and the lookups treat null as no entry.
     */
    private ArrayList<StockroomsPerReasonCode> stockRoomsPerReasonCode;

    /**
     * Delegates to ReasonCode(-1), so a reason built without an id passes -1 to
     * PersistentObjectDesc.
     */
    public ReasonCode() {
        this(-1);
    }

    public ReasonCode(long id) {
        // Every field starts at its Java default, so flags are false, ints 0 and references null,
        // stockRoomsPerReasonCode included.
        super(id);
    }

    /** The default stock room of this reason for the given business unit, or null. */
    public StockRoom getDefaultStockroom(BusinessUnit businessUnit) {
        // Example: with an entry for a business unit whose getID() is 7 and whose default room is
        // room A, a call for unit 7 returns A, a call for unit 8 finds no entry and returns null,
        // and a call with null returns null as well.
        StockroomsPerReasonCode srpr = getStockRoomsFor(businessUnit);
        // The result is null when no entry is found; otherwise it is whatever the entry's
        // getDefaultStockRoom returns.
        return srpr == null ? null : srpr.getDefaultStockRoom();
    }

    /** Whether the default stock room of the given business unit is fixed. */
    public boolean isFixedStockRoom(BusinessUnit businessUnit) {
        StockroomsPerReasonCode srpr = getStockRoomsFor(businessUnit);
        // The short-circuit keeps isFixedStockRoom from being called on a missing entry, so no
        // entry yields false rather than an exception.
        return srpr != null && srpr.isFixedStockRoom();
    }

    /**
     * Shared by getDefaultStockroom and isFixedStockRoom; returns the matching entry, or null at
     * once for a null list or a null business unit.
     */
    private StockroomsPerReasonCode getStockRoomsFor(BusinessUnit businessUnit) {
        if (stockRoomsPerReasonCode == null || businessUnit == null) {
            return null;
        }
        // Linear scan in list order; an empty list falls through to the final null.
        for (StockroomsPerReasonCode srpr : stockRoomsPerReasonCode) {
            // Entries whose business unit is null are skipped before getID() is called on them;
            // the first entry whose unit's getID() equals the argument's wins, so a later
            // duplicate for the same unit is never reached.
            if (srpr.getBusinessUnit() != null && srpr.getBusinessUnit().getID() == businessUnit.getID()) {
                return srpr;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isStockReplenishmentReason() {
        return stockReplenishmentReason;
    }

    public void setStockReplenishmentReason(boolean stockReplenishmentReason) {
        this.stockReplenishmentReason = stockReplenishmentReason;
    }

    public int getInvoiceAdjustment() {
        return invoiceAdjustment;
    }

    public void setInvoiceAdjustment(int invoiceAdjustment) {
        this.invoiceAdjustment = invoiceAdjustment;
    }

    public boolean isLinenReason() {
        return linenReason;
    }

    public void setLinenReason(boolean linenReason) {
        this.linenReason = linenReason;
    }

    public boolean isGarmentReason() {
        return garmentReason;
    }

    public void setGarmentReason(boolean garmentReason) {
        this.garmentReason = garmentReason;
    }

    public boolean isPackReason() {
        return packReason;
    }

    public void setPackReason(boolean packReason) {
        this.packReason = packReason;
    }

    public int getInventoryTrigger() {
        return inventoryTrigger;
    }

    public void setInventoryTrigger(int inventoryTrigger) {
        this.inventoryTrigger = inventoryTrigger;
    }

    public boolean isDefaultReasonForLabeling() {
        return defaultReasonForLabeling;
    }

    public void setDefaultReasonForLabeling(boolean defaultReasonForLabeling) {
        this.defaultReasonForLabeling = defaultReasonForLabeling;
    }

    public boolean isDefaultReasonUndoReceivePO() {
        return defaultReasonUndoReceivePO;
    }

    public void setDefaultReasonUndoReceivePO(boolean defaultReasonUndoReceivePO) {
        this.defaultReasonUndoReceivePO = defaultReasonUndoReceivePO;
    }

    public boolean isInternetSelectable() {
        return internetSelectable;
    }

    public void setInternetSelectable(boolean internetSelectable) {
        this.internetSelectable = internetSelectable;
    }

    public boolean isResidentialReason() {
        return residentialReason;
    }

    public void setResidentialReason(boolean residentialReason) {
        this.residentialReason = residentialReason;
    }

    public int getInvoiceCategory() {
        return invoiceCategory;
    }

    public void setInvoiceCategory(int invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public ReasonLinkToRagReason getReasonLinkToRagReason() {
        return reasonLinkToRagReason;
    }

    public void setReasonLinkToRagReason(ReasonLinkToRagReason reasonLinkToRagReason) {
        this.reasonLinkToRagReason = reasonLinkToRagReason;
    }

    public boolean isAllowPrepCharges() {
        return allowPrepCharges;
    }

    public void setAllowPrepCharges(boolean allowPrepCharges) {
        this.allowPrepCharges = allowPrepCharges;
    }

    public boolean isChargeResidualValue() {
        return chargeResidualValue;
    }

    public void setChargeResidualValue(boolean chargeResidualValue) {
        this.chargeResidualValue = chargeResidualValue;
    }

    public boolean isChargeRestockingFee() {
        return chargeRestockingFee;
    }

    public void setChargeRestockingFee(boolean chargeRestockingFee) {
        this.chargeRestockingFee = chargeRestockingFee;
    }

    public boolean isCustomerUndelivered() {
        return customerUndelivered;
    }

    public void setCustomerUndelivered(boolean customerUndelivered) {
        this.customerUndelivered = customerUndelivered;
    }

    public boolean isDefaultReceiveSDOPush() {
        return defaultReceiveSDOPush;
    }

    public void setDefaultReceiveSDOPush(boolean defaultReceiveSDOPush) {
        this.defaultReceiveSDOPush = defaultReceiveSDOPush;
    }

    public boolean isDriverSales() {
        return driverSales;
    }

    public void setDriverSales(boolean driverSales) {
        this.driverSales = driverSales;
    }

    public boolean isExcludeExcessCharge() {
        return excludeExcessCharge;
    }

    public void setExcludeExcessCharge(boolean excludeExcessCharge) {
        this.excludeExcessCharge = excludeExcessCharge;
    }

    public boolean isExcludeScrutinyCheck() {
        return excludeScrutinyCheck;
    }

    public void setExcludeScrutinyCheck(boolean excludeScrutinyCheck) {
        this.excludeScrutinyCheck = excludeScrutinyCheck;
    }

    public boolean isExportToHandHeld() {
        return exportToHandHeld;
    }

    public void setExportToHandHeld(boolean exportToHandHeld) {
        this.exportToHandHeld = exportToHandHeld;
    }

    public boolean isFirstIssue() {
        return firstIssue;
    }

    public void setFirstIssue(boolean firstIssue) {
        this.firstIssue = firstIssue;
    }

    public boolean isProcessLostItems() {
        return processLostItems;
    }

    public void setProcessLostItems(boolean processLostItems) {
        this.processLostItems = processLostItems;
    }

    public boolean isReasonForAPO() {
        return reasonForAPO;
    }

    public void setReasonForAPO(boolean reasonForAPO) {
        this.reasonForAPO = reasonForAPO;
    }

    public boolean isReasonForMainOrder() {
        return reasonForMainOrder;
    }

    public void setReasonForMainOrder(boolean reasonForMainOrder) {
        this.reasonForMainOrder = reasonForMainOrder;
    }

    public boolean isSampleIssue() {
        return sampleIssue;
    }

    public void setSampleIssue(boolean sampleIssue) {
        this.sampleIssue = sampleIssue;
    }

    public boolean isServiceExceptionFOC() {
        return serviceExceptionFOC;
    }

    public void setServiceExceptionFOC(boolean serviceExceptionFOC) {
        this.serviceExceptionFOC = serviceExceptionFOC;
    }

    public boolean isServiceTruck() {
        return serviceTruck;
    }

    public void setServiceTruck(boolean serviceTruck) {
        this.serviceTruck = serviceTruck;
    }

    public String getReasonGroup() {
        return reasonGroup;
    }

    public void setReasonGroup(String reasonGroup) {
        this.reasonGroup = reasonGroup;
    }

    public boolean isAdjustCircFromFixedDelivery() {
        return adjustCircFromFixedDelivery;
    }

    public void setAdjustCircFromFixedDelivery(boolean adjustCircFromFixedDelivery) {
        this.adjustCircFromFixedDelivery = adjustCircFromFixedDelivery;
    }

    public boolean isCancelORPackDelNote() {
        return cancelORPackDelNote;
    }

    public void setCancelORPackDelNote(boolean cancelORPackDelNote) {
        this.cancelORPackDelNote = cancelORPackDelNote;
    }

    public boolean isChargeEmblem() {
        return chargeEmblem;
    }

    public void setChargeEmblem(boolean chargeEmblem) {
        this.chargeEmblem = chargeEmblem;
    }

    public boolean isChargeExchangeCharge() {
        return chargeExchangeCharge;
    }

    public void setChargeExchangeCharge(boolean chargeExchangeCharge) {
        this.chargeExchangeCharge = chargeExchangeCharge;
    }

    public boolean isChargeMBYO() {
        return chargeMBYO;
    }

    public void setChargeMBYO(boolean chargeMBYO) {
        this.chargeMBYO = chargeMBYO;
    }

    public boolean isMoveClientAdjustRent() {
        return moveClientAdjustRent;
    }

    public void setMoveClientAdjustRent(boolean moveClientAdjustRent) {
        this.moveClientAdjustRent = moveClientAdjustRent;
    }

    public boolean isMultiReadRewash() {
        return multiReadRewash;
    }

    public void setMultiReadRewash(boolean multiReadRewash) {
        this.multiReadRewash = multiReadRewash;
    }

    public boolean isPhaseInOutProducts() {
        return phaseInOutProducts;
    }

    public void setPhaseInOutProducts(boolean phaseInOutProducts) {
        this.phaseInOutProducts = phaseInOutProducts;
    }

    public boolean isReasonForCrediting() {
        return reasonForCrediting;
    }

    public void setReasonForCrediting(boolean reasonForCrediting) {
        this.reasonForCrediting = reasonForCrediting;
    }

    public boolean isRegPhysicalStockTrans() {
        return regPhysicalStockTrans;
    }

    public void setRegPhysicalStockTrans(boolean regPhysicalStockTrans) {
        this.regPhysicalStockTrans = regPhysicalStockTrans;
    }

    public boolean isSpecialSizeCharge() {
        return specialSizeCharge;
    }

    public void setSpecialSizeCharge(boolean specialSizeCharge) {
        this.specialSizeCharge = specialSizeCharge;
    }

    public boolean isStockInventoryTransaction() {
        return stockInventoryTransaction;
    }

    public void setStockInventoryTransaction(boolean stockInventoryTransaction) {
        this.stockInventoryTransaction = stockInventoryTransaction;
    }

    public int getCancelInvoice() {
        return cancelInvoice;
    }

    public void setCancelInvoice(int cancelInvoice) {
        this.cancelInvoice = cancelInvoice;
    }

    public int getChargeResidualInsurance() {
        return chargeResidualInsurance;
    }

    public String getPriorityColor() {
        return priorityColor;
    }

    public String getPriorityDescription() {
        return priorityDescription;
    }

    /**
     * An OrderPriority object, kept apart from the plain-string priorityCode, priorityColor and
     * priorityDescription fields.
     */
    public OrderPriority getPurchaseOrderPriority() {
        return purchaseOrderPriority;
    }

    public void setPurchaseOrderPriority(OrderPriority purchaseOrderPriority) {
        this.purchaseOrderPriority = purchaseOrderPriority;
    }

    public String getSortAddress() {
        return sortAddress;
    }

    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }

    public boolean isAdjustLoss() {
        return adjustLoss;
    }

    public void setAdjustLoss(boolean adjustLoss) {
        this.adjustLoss = adjustLoss;
    }

    public boolean isAdjustReturned() {
        return adjustReturned;
    }

    public void setAdjustReturned(boolean adjustReturned) {
        this.adjustReturned = adjustReturned;
    }

    public boolean isAutoIssue() {
        return autoIssue;
    }

    public void setAutoIssue(boolean autoIssue) {
        this.autoIssue = autoIssue;
    }

    public boolean isBypassInsuranceOnRA() {
        return bypassInsuranceOnRA;
    }

    public void setBypassInsuranceOnRA(boolean bypassInsuranceOnRA) {
        this.bypassInsuranceOnRA = bypassInsuranceOnRA;
    }

    public boolean isCalculateRentOnStock() {
        return calculateRentOnStock;
    }

    public boolean isChargeModification() {
        return chargeModification;
    }

    public void setChargeModification(boolean chargeModification) {
        this.chargeModification = chargeModification;
    }

    public boolean isReasonMakeCOGUniqueItem() {
        return reasonMakeCOGUniqueItem;
    }

    /**
     * Link to an external stock transaction type; the setter stores it as given, null included.
     */
    public ExtStockTransType getExtStockTransType() {
        return extStockTransType;
    }

    public void setExtStockTransType(ExtStockTransType extStockTransType) {
        this.extStockTransType = extStockTransType;
    }

    /**
     * Named getPriorityActive rather than isPriorityActive, unlike the other boolean getters here.
     */
    public boolean getPriorityActive() {
        return priorityActive;
    }

    public String getPriorityCode() {
        return priorityCode;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isAffectCurrentInvoice() {
        return affectCurrentInvoice;
    }

    public void setAffectCurrentInvoice(boolean affectCurrentInvoice) {
        this.affectCurrentInvoice = affectCurrentInvoice;
    }

    /** The same flag under the name that queries give it (JInvoiceLine's billing adjustment reasons: affectsCurrentInvoice). */
    public boolean isAffectsCurrentInvoice() {
        // No setter of its own: setAffectCurrentInvoice changes what both getters return.
        return affectCurrentInvoice;
    }

    public boolean isAffectNextInvoice() {
        return affectNextInvoice;
    }

    public void setAffectNextInvoice(boolean affectNextInvoice) {
        this.affectNextInvoice = affectNextInvoice;
    }

    public boolean isCorrectDeliveryHistory() {
        return correctDeliveryHistory;
    }

    public void setCorrectDeliveryHistory(boolean correctDeliveryHistory) {
        this.correctDeliveryHistory = correctDeliveryHistory;
    }

    public boolean isNoScanDelivery() {
        return noScanDelivery;
    }

    public void setNoScanDelivery(boolean noScanDelivery) {
        this.noScanDelivery = noScanDelivery;
    }

    /**
     * Stores the list reference it is given without copying, so later changes the caller makes to
     * that list show up in the stock room lookups; passing null makes them return null and false.
     */
    public void setStockRoomsPerReasonCode(ArrayList<StockroomsPerReasonCode> stockRoomsPerReasonCode) {
        this.stockRoomsPerReasonCode = stockRoomsPerReasonCode;
    }

    /** The code followed by the description, as detail texts show the reason (e.g. "R1 Customer closed"). */
    public String getDetailStrDesc() {
        // getStrDescription is not declared in this class; a null result is treated as empty
        // below.
        String description = getStrDescription();
        // Worked cases: code R1 with a null description gives R1 followed by a space, which trim
        // cuts to R1; a null code with description Lost gives a leading space, trimmed to Lost;
        // both null give a single space, trimmed to an empty string. trim also strips any
        // whitespace at the outer ends of the code or description.
        return ((code == null ? "" : code) + " " + (description == null ? "" : description)).trim();
    }
}
