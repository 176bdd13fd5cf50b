/*
 * Holds one persistent entitlement row: the limits and counts for a product, size and finishing
 * method under a wearer employment, with links to a work order, prices, credits, modifications and
 * a phase-in product and size. Almost every member is a plain accessor that stores or returns a
 * value as given, with no checks between fields. getModification scans the raw modification list
 * by sequence number. The phase-in helpers turn the phase-in product and size into a code or a
 * language-specific description, returning null at the first missing link instead of throwing. No
 * call order is needed: on a freshly built object every read gives null, 0 or false.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.Season;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.garment.DTOContractPurchaseOrderLine;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/** What a wearer employment is entitled to of one product, size and finishing method, and how much is in circulation. */
public class WearerInventory extends PersistentObject implements IPOChild {

    /**
     * Reads as the zero char until setDbFlag is called; this class gives its values no meaning of
     * its own.
     */
    private char dbFlag;
    private WearerEmployment wearerEmployment;
    private Product product;
    /**
     * maxInventory and circInventory are independent ints. The setters store any value, so nothing
     * here keeps circInventory at or below maxInventory or stops either from going negative;
     * callers that compare them must handle those cases.
     */
    private int maxInventory;
    private SizeDefinition sizeDefinition;
    private WorkOrder workOrder;
    private int circInventory;
    private FinishingMethod finishingMethod;
    /**
     * maxFreeOfCharge and freeOfChargeQty are separate ints, and like the inventory limits neither
     * setter checks one against the other.
     */
    private int maxFreeOfCharge;
    /**
     * Raw list read by getModification, which casts every element it visits to
     * WearerInventoryModification, so an element of another type makes that lookup throw
     * ClassCastException. The setter keeps the caller's reference, so later changes to that list
     * show here.
     */
    private ArrayList allModifications;
    /**
     * The getter returns this list itself rather than a copy, so a caller that edits the returned
     * list edits this object's state; it is null when never assigned.
     */
    private List<WearerInventoryCredit> allWearerInventoryCredits;
    private ContractPurchaseOrder contractPurchaseOrder;
    private EmblemTemplate emblemTemplate;
    private QualityGrade specialGrade;
    /**
     * Dates are mutable java.sql.Date objects kept by reference, so a caller that changes a Date
     * after passing it also changes this record.
     */
    private Date dateInActive;
    private int freeOfChargeQty;
    private int changesPerWeek;
    private Season season;
    private Date dateActive;
    private WearerInvoiceCategory wearerInvoiceCategory;
    /**
     * Start and end of the rent stop are separate fields with no check that the start comes before
     * the end, and either may be null.
     */
    private Date temporaryRentStopEndDate;
    private Date temporaryRentStopStartDate;
    /**
     * The two to-be-returned quantities are independent counters whose setters accept any int,
     * negatives included.
     */
    private int qtyToBeReturnedDecreaseMax;
    /**
     * Stored as the IPOPrice interface, so any implementation can be held; defaultPrices below is
     * a raw List whose element type this class does not fix.
     */
    private IPOPrice actualPrice;
    private boolean personalizedGarment;
    private int qtyToBeReturnedDecreaseFree;
    private int wicCustExtraInfoWearerInventoryCtrl;
    private double wicPlpcExtraInfoControlCircInventoryPerc;
    private long wicPlpcExtraInfoControlMaxInventory;
    private DTOContractPurchaseOrderLine contractPurchaseOrderLine;
    private int dispenseCredit;
    private String remark;
    /**
     * Kept apart from maxInventory: setting one never changes the other.
     */
    private int temporaryMaxInventory;
    private boolean continueUpdate;
    private List defaultPrices;
    private Date lossChargeDate;
    private int selectFlagReturn;
    private short swingSuitStatus;
    private long creationSystemUserID;
    private Timestamp creationTimestamp;
    private Timestamp externalTimestamp;
    private int issuedQuit;
    private FinishingMethod newFinishingMethod;
    private Date startDateProductConversion;
    private long wicCalculatedControlCircInventory;
    private long wicCircInventoryForWearerInventoryControlFromUI;
    private long wicScanLast60Days;
    private boolean flagReturnOldestOrNewestItems;
    private String destinationProductConversionCode;
    private InvoiceLine lossChargeInvoiceLine;
    private int numberOfSubstitutes;
    private int oldMaxInventory;
    private int qtyToBeReturnedReplacement;
    private String replStillToBeCharged;
    private boolean active;
    private boolean reactivate;
    private boolean maxInventoryIncreased;
    private WearerInventoryMovement movement;
    private int oldChangesPerWeek;
    private int remove;
    private long rentStopDeactivatedByItemID;
    private int returnedQty;
    private Product phaseInProduct;
    private SizeDefinition phaseInSize;

    /** The modification in the given slot (1 to 3), or null. */
    public WearerInventoryModification getModification(short sequenceNumber) {
        // A null list is handled like an empty one: the method returns null rather than throwing.
        if (allModifications != null) {
            // Linear scan in list order, so with two entries both numbered 2 the first one is
            // returned and the later one never is.
            for (Object o : allModifications) {
                WearerInventoryModification wm = (WearerInventoryModification) o;
                // Compares short values numerically, and nothing limits the argument to a range.
                // Example: with entries numbered 1 and 3, asking for 3 returns the second entry,
                // while asking for 2 falls through to null.
                if (wm.getSequenceNumber() == sequenceNumber) {
                    return wm;
                }
            }
        }
        // Reached when the list is null, empty or has no entry with that number.
        return null;
    }

    /**
     * Null when no phase-in product is set; otherwise whatever that product reports as its code.
     */
    public String getPhaseInProductCode() {
        return phaseInProduct == null ? null : phaseInProduct.getCode();
    }

    /**
     * Two null guards in a row: a missing phase-in product and a missing description object for
     * the given language both give null instead of a NullPointerException.
     */
    public String getPhaseInProductDescription(Language language) {
        DescriptionObject d = phaseInProduct == null ? null : phaseInProduct.getDescription(language);
        return d == null ? null : d.getDescription();
    }

    /**
     * Same null handling as the phase-in product code, applied to the phase-in size.
     */
    public String getPhaseInSizeCode() {
        return phaseInSize == null ? null : phaseInSize.getCode();
    }

    /**
     * Mirrors getPhaseInProductDescription for the size: a missing size or a missing description
     * in the requested language both give null.
     */
    public String getPhaseInSizeDescription(Language language) {
        DescriptionObject d = phaseInSize == null ? null : phaseInSize.getDescription(language);
        return d == null ? null : d.getDescription();
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getMaxInventory() {
        return maxInventory;
    }

    public void setMaxInventory(int maxInventory) {
        this.maxInventory = maxInventory;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public int getCircInventory() {
        return circInventory;
    }

    public void setCircInventory(int circInventory) {
        this.circInventory = circInventory;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public int getMaxFreeOfCharge() {
        return maxFreeOfCharge;
    }

    public void setMaxFreeOfCharge(int maxFreeOfCharge) {
        this.maxFreeOfCharge = maxFreeOfCharge;
    }

    /**
     * Returns the held list rather than a copy, so adding or removing entries through it changes
     * what getModification finds.
     */
    public ArrayList getAllModifications() {
        return allModifications;
    }

    /**
     * Stores the given reference; with null, getModification returns null for every sequence
     * number.
     */
    public void setAllModifications(ArrayList allModifications) {
        this.allModifications = allModifications;
    }

    public List<WearerInventoryCredit> getAllWearerInventoryCredits() {
        return allWearerInventoryCredits;
    }

    public ContractPurchaseOrder getContractPurchaseOrder() {
        return contractPurchaseOrder;
    }

    public EmblemTemplate getEmblemTemplate() {
        return emblemTemplate;
    }

    public void setEmblemTemplate(EmblemTemplate emblemTemplate) {
        this.emblemTemplate = emblemTemplate;
    }

    public QualityGrade getSpecialGrade() {
        return specialGrade;
    }

    public void setSpecialGrade(QualityGrade specialGrade) {
        this.specialGrade = specialGrade;
    }

    public Date getDateInActive() {
        return dateInActive;
    }

    public void setDateInActive(Date dateInActive) {
        this.dateInActive = dateInActive;
    }

    public int getFreeOfChargeQty() {
        return freeOfChargeQty;
    }

    public void setFreeOfChargeQty(int freeOfChargeQty) {
        this.freeOfChargeQty = freeOfChargeQty;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(int changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    public Season getSeason() {
        return season;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public WearerInvoiceCategory getWearerInvoiceCategory() {
        return wearerInvoiceCategory;
    }

    public void setWearerInvoiceCategory(WearerInvoiceCategory wearerInvoiceCategory) {
        this.wearerInvoiceCategory = wearerInvoiceCategory;
    }

    public Date getTemporaryRentStopEndDate() {
        return temporaryRentStopEndDate;
    }

    public void setTemporaryRentStopEndDate(Date temporaryRentStopEndDate) {
        this.temporaryRentStopEndDate = temporaryRentStopEndDate;
    }

    public Date getTemporaryRentStopStartDate() {
        return temporaryRentStopStartDate;
    }

    public void setTemporaryRentStopStartDate(Date temporaryRentStopStartDate) {
        this.temporaryRentStopStartDate = temporaryRentStopStartDate;
    }

    public int getQtyToBeReturnedDecreaseMax() {
        return qtyToBeReturnedDecreaseMax;
    }

    public void setQtyToBeReturnedDecreaseMax(int qtyToBeReturnedDecreaseMax) {
        this.qtyToBeReturnedDecreaseMax = qtyToBeReturnedDecreaseMax;
    }

    public IPOPrice getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(IPOPrice actualPrice) {
        this.actualPrice = actualPrice;
    }

    public boolean isPersonalizedGarment() {
        return personalizedGarment;
    }

    public void setPersonalizedGarment(boolean personalizedGarment) {
        this.personalizedGarment = personalizedGarment;
    }

    public int getQtyToBeReturnedDecreaseFree() {
        return qtyToBeReturnedDecreaseFree;
    }

    public void setQtyToBeReturnedDecreaseFree(int qtyToBeReturnedDecreaseFree) {
        this.qtyToBeReturnedDecreaseFree = qtyToBeReturnedDecreaseFree;
    }

    public int getWicCustExtraInfoWearerInventoryCtrl() {
        return wicCustExtraInfoWearerInventoryCtrl;
    }

    public double getWicPlpcExtraInfoControlCircInventoryPerc() {
        return wicPlpcExtraInfoControlCircInventoryPerc;
    }

    public long getWicPlpcExtraInfoControlMaxInventory() {
        return wicPlpcExtraInfoControlMaxInventory;
    }

    public DTOContractPurchaseOrderLine getContractPurchaseOrderLine() {
        return contractPurchaseOrderLine;
    }

    public int getDispenseCredit() {
        return dispenseCredit;
    }

    public void setDispenseCredit(int dispenseCredit) {
        this.dispenseCredit = dispenseCredit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTemporaryMaxInventory() {
        return temporaryMaxInventory;
    }

    public void setTemporaryMaxInventory(int temporaryMaxInventory) {
        this.temporaryMaxInventory = temporaryMaxInventory;
    }

    public boolean isContinueUpdate() {
        return continueUpdate;
    }

    public void setContinueUpdate(boolean continueUpdate) {
        this.continueUpdate = continueUpdate;
    }

    public List getDefaultPrices() {
        return defaultPrices;
    }

    public void setDefaultPrices(List defaultPrices) {
        this.defaultPrices = defaultPrices;
    }

    public Date getLossChargeDate() {
        return lossChargeDate;
    }

    public void setLossChargeDate(Date lossChargeDate) {
        this.lossChargeDate = lossChargeDate;
    }

    public int getSelectFlagReturn() {
        return selectFlagReturn;
    }

    public void setSelectFlagReturn(int selectFlagReturn) {
        this.selectFlagReturn = selectFlagReturn;
    }

    public short getSwingSuitStatus() {
        return swingSuitStatus;
    }

    public void setSwingSuitStatus(short swingSuitStatus) {
        this.swingSuitStatus = swingSuitStatus;
    }

    public long getCreationSystemUserID() {
        return creationSystemUserID;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public Timestamp getExternalTimestamp() {
        return externalTimestamp;
    }

    public int getIssuedQuit() {
        return issuedQuit;
    }

    public FinishingMethod getNewFinishingMethod() {
        return newFinishingMethod;
    }

    public void setNewFinishingMethod(FinishingMethod newFinishingMethod) {
        this.newFinishingMethod = newFinishingMethod;
    }

    public Date getStartDateProductConversion() {
        return startDateProductConversion;
    }

    public long getWicCalculatedControlCircInventory() {
        return wicCalculatedControlCircInventory;
    }

    public long getWicCircInventoryForWearerInventoryControlFromUI() {
        return wicCircInventoryForWearerInventoryControlFromUI;
    }

    public long getWicScanLast60Days() {
        return wicScanLast60Days;
    }

    public boolean hasFlagReturnOldestOrNewestItems() {
        return flagReturnOldestOrNewestItems;
    }

    public void setFlagReturnOldestOrNewestItems(boolean flagReturnOldestOrNewestItems) {
        this.flagReturnOldestOrNewestItems = flagReturnOldestOrNewestItems;
    }

    public String getDestinationProductConversionCode() {
        return destinationProductConversionCode;
    }

    public InvoiceLine getLossChargeInvoiceLine() {
        return lossChargeInvoiceLine;
    }

    public void setLossChargeInvoiceLine(InvoiceLine lossChargeInvoiceLine) {
        this.lossChargeInvoiceLine = lossChargeInvoiceLine;
    }

    public int getNumberOfSubstitutes() {
        return numberOfSubstitutes;
    }

    public int getOldMaxInventory() {
        return oldMaxInventory;
    }

    public int getQtyToBeReturnedReplacement() {
        return qtyToBeReturnedReplacement;
    }

    public String getReplStillToBeCharged() {
        return replStillToBeCharged;
    }

    public void setReplStillToBeCharged(String replStillToBeCharged) {
        this.replStillToBeCharged = replStillToBeCharged;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isReactivate() {
        return reactivate;
    }

    public void setReactivate(boolean reactivate) {
        this.reactivate = reactivate;
    }

    public void setMaxInventoryIncreased(boolean maxInventoryIncreased) {
        this.maxInventoryIncreased = maxInventoryIncreased;
    }

    public WearerInventoryMovement getMovement() {
        return movement;
    }

    public void setMovement(WearerInventoryMovement movement) {
        this.movement = movement;
    }

    public void setOldChangesPerWeek(int oldChangesPerWeek) {
        this.oldChangesPerWeek = oldChangesPerWeek;
    }

    public int getRemove() {
        return remove;
    }

    /**
     * An int rather than a boolean, stored as given.
     */
    public void setRemove(int remove) {
        this.remove = remove;
    }

    public long getRentStopDeactivatedByItemID() {
        return rentStopDeactivatedByItemID;
    }

    public void setRentStopDeactivatedByItemID(long rentStopDeactivatedByItemID) {
        this.rentStopDeactivatedByItemID = rentStopDeactivatedByItemID;
    }

    public int getReturnedQty() {
        return returnedQty;
    }

    /**
     * Stored without comparison to circInventory or maxInventory.
     */
    public void setReturnedQty(int returnedQty) {
        this.returnedQty = returnedQty;
    }

    /**
     * These return the phase-in objects themselves; the code and description helpers above derive
     * their results from the same two fields.
     */
    public Product getPhaseInProduct() {
        return phaseInProduct;
    }

    public SizeDefinition getPhaseInSize() {
        return phaseInSize;
    }
}
