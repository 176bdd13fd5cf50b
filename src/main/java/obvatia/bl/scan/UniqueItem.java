package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.WearerEmploymentLink;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SubstituteProduct;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/** An individually coded item (garment or other textile) with its product, size, status, stay, scan counters and flags. */
public class UniqueItem extends PersistentObject implements IUniqueItem {

    /** Last wearer employment link of the item; subclasses read it directly. */
    protected WearerEmploymentLink lastWearerEmpLink;

    /**
     * Starts as an empty list. The copy constructor replaces it with the source's list, so both
     * items then add and remove active flags on the same list.
     */
    private ArrayList<UniqueItemFlag> allUniqueItemActiveFlags = new ArrayList<>();
    private ActiveStockLocation activeStockLocation;
    /**
     * Created eagerly so getUniqueItemFixedInfo has an object to return. Copies share it, so
     * setQualityGrade on one item shows on the other.
     */
    private UniqueItemFixedInfo uniqueItemFixedInfo = new UniqueItemFixedInfo();
    /**
     * Starts null, unlike the flag lists. getModification allows for that, and every other reader
     * of the getter must too.
     */
    private List<UniqueItemModification> allUniqueItemModifications;
    private FinishingMethod finishingMethod;
    private Status prevStatus;
    private Stay prevStay;
    private Status status;
    private Stay stay;
    private Timestamp lastScanDate;
    private BusinessUnit businessUnit;
    private String primaryID;
    private Product product;
    private SizeDefinition sizeDefinition;
    private Timestamp itemInfoUpdateDate;
    private Timestamp lastInScanDate;
    private Timestamp lastOutScanDate;
    private Customer relatedCustomer;
    private int repairsTotal;
    private int rewashTotal;
    private String secondaryID;
    private Timestamp statusChangeDate;
    private Timestamp stayChangeDate;
    private int washesTotal;
    private boolean customerOwned;
    private boolean scannedCorrection;
    private Customer customer;
    private int poolItem;
    private WorkOrder replacementWorkOrder;
    /**
     * Boxed: may be null, and unboxing a null throws NullPointerException.
     */
    private Integer leaseWeeks;
    private StockTransferUniqueItem stockTransferUniqueItem;
    /**
     * Starts null, like the modifications list.
     */
    private List<RepairPointerInfo> allRepairPointers;
    /**
     * Starts as an empty list and is shared with copies in the same way as the active flags.
     */
    private List<UniqueItemFlag> allUniqueItemFlags = new ArrayList<>();
    private LabelLayout codeLabelLayout;
    private WorkOrder stockDeliveryWorkOrder;
    private String batchNumber;
    private SubstituteProduct substituteProduct;
    private boolean oos;
    private Date issueDate;
    private Timestamp issueToWearerTimestamp;
    private Timestamp returnFromWearerTimestamp;

    public UniqueItem() {
        // Every item built without an ID gets -1.
        this(-1);
    }

    public UniqueItem(long id) {
        super(id);
    }

    /** A copy of the item with the same ID, sharing the referenced objects and lists. */
    public UniqueItem(UniqueItem ui) {
        // Keeps the source's ID, system user ID and timestamp, so the copy carries the same
        // identity fields as the source.
        super(ui.getID(), ui.getSystemUserID(), ui.getTimestamp());
        // Every field is copied by reference. A field added to the class must also be added here,
        // or copies will lack it.
        this.lastWearerEmpLink = ui.lastWearerEmpLink;
        // The flag lists, fixed info, modifications and repair pointers are not duplicated, so a
        // change made through either item shows in both.
        this.allUniqueItemActiveFlags = ui.allUniqueItemActiveFlags;
        this.activeStockLocation = ui.activeStockLocation;
        this.uniqueItemFixedInfo = ui.uniqueItemFixedInfo;
        this.allUniqueItemModifications = ui.allUniqueItemModifications;
        this.finishingMethod = ui.finishingMethod;
        this.prevStatus = ui.prevStatus;
        this.prevStay = ui.prevStay;
        this.status = ui.status;
        this.stay = ui.stay;
        this.lastScanDate = ui.lastScanDate;
        this.businessUnit = ui.businessUnit;
        this.primaryID = ui.primaryID;
        this.product = ui.product;
        this.sizeDefinition = ui.sizeDefinition;
        this.itemInfoUpdateDate = ui.itemInfoUpdateDate;
        this.lastInScanDate = ui.lastInScanDate;
        this.lastOutScanDate = ui.lastOutScanDate;
        this.relatedCustomer = ui.relatedCustomer;
        this.repairsTotal = ui.repairsTotal;
        this.rewashTotal = ui.rewashTotal;
        this.secondaryID = ui.secondaryID;
        this.statusChangeDate = ui.statusChangeDate;
        this.stayChangeDate = ui.stayChangeDate;
        this.washesTotal = ui.washesTotal;
        this.customerOwned = ui.customerOwned;
        this.scannedCorrection = ui.scannedCorrection;
        this.customer = ui.customer;
        this.poolItem = ui.poolItem;
        this.replacementWorkOrder = ui.replacementWorkOrder;
        this.leaseWeeks = ui.leaseWeeks;
        this.stockTransferUniqueItem = ui.stockTransferUniqueItem;
        this.allRepairPointers = ui.allRepairPointers;
        this.allUniqueItemFlags = ui.allUniqueItemFlags;
        this.codeLabelLayout = ui.codeLabelLayout;
        this.stockDeliveryWorkOrder = ui.stockDeliveryWorkOrder;
        this.batchNumber = ui.batchNumber;
        this.substituteProduct = ui.substituteProduct;
        this.oos = ui.oos;
        this.issueDate = ui.issueDate;
        this.issueToWearerTimestamp = ui.issueToWearerTimestamp;
        this.returnFromWearerTimestamp = ui.returnFromWearerTimestamp;
    }

    /** Dialog code of the scan screen of a scan type (the dialog types of JGenericScanPanel), or null for any other type. */
    public static String getDialogCodeForScanType(int scanType) {
        // Types 2, 5, 15 and 16 share the OutScan screen, so the dialog code alone cannot tell
        // them apart. Example: 15 gives "OutScan" and 7 gives null.
        return switch (scanType) {
            case 1 -> "InScan";
            case 2, 5, 15, 16 -> "OutScan";
            case 3 -> "RepairScan";
            case 4 -> "RewashScan";
            case 6 -> "CheckPointScan";
            case 18 -> "DepositStockScan";
            case 22 -> "OutScanSortBatch";
            case 24 -> "PickingScan";
            case 54 -> "OutScanDeliveryLot";
            case 55 -> "TemporaryAssignPoolGarments";
            default -> null;
        };
    }

    /** The item's modification at the given position (1 for the first), or null when there is none. */
    public UniqueItemModification getModification(short sequenceNumber) {
        // An item whose modifications were never set has a null list and gets null here instead of
        // an exception.
        if (allUniqueItemModifications != null) {
            for (UniqueItemModification modification : allUniqueItemModifications) {
                // Returns the first match in list order, so a later entry with the same sequence
                // number is never reached.
                if (modification.getSequenceNumber() == sequenceNumber) {
                    return modification;
                }
            }
        }
        return null;
    }

    public WearerEmploymentLink getLastWearerEmpLink() {
        return lastWearerEmpLink;
    }

    /**
     * Declared as ArrayList, not List, and returned as the live list, so callers that change it
     * change the item and every copy sharing it.
     */
    public ArrayList<UniqueItemFlag> getAllUniqueItemActiveFlags() {
        return allUniqueItemActiveFlags;
    }

    public ActiveStockLocation getActiveStockLocation() {
        return activeStockLocation;
    }

    public UniqueItemFixedInfo getUniqueItemFixedInfo() {
        return uniqueItemFixedInfo;
    }

    public List<UniqueItemModification> getAllUniqueItemModifications() {
        return allUniqueItemModifications;
    }

    public void setAllUniqueItemModifications(List<UniqueItemModification> allUniqueItemModifications) {
        this.allUniqueItemModifications = allUniqueItemModifications;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public Status getPrevStatus() {
        return prevStatus;
    }

    public Stay getPrevStay() {
        return prevStay;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Changes status only; prevStatus and statusChangeDate keep their values.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public Stay getStay() {
        return stay;
    }

    /**
     * Changes stay only; prevStay and stayChangeDate keep their values.
     */
    public void setStay(Stay stay) {
        this.stay = stay;
    }

    public Timestamp getLastScanDate() {
        return lastScanDate;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public Timestamp getItemInfoUpdateDate() {
        return itemInfoUpdateDate;
    }

    public Timestamp getLastInScanDate() {
        return lastInScanDate;
    }

    public Timestamp getLastOutScanDate() {
        return lastOutScanDate;
    }

    public Customer getRelatedCustomer() {
        return relatedCustomer;
    }

    public void setRelatedCustomer(Customer relatedCustomer) {
        this.relatedCustomer = relatedCustomer;
    }

    public int getRepairsTotal() {
        return repairsTotal;
    }

    public int getRewashTotal() {
        return rewashTotal;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public Timestamp getStatusChangeDate() {
        return statusChangeDate;
    }

    public Timestamp getStayChangeDate() {
        return stayChangeDate;
    }

    public int getWashesTotal() {
        return washesTotal;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public boolean isScannedCorrection() {
        return scannedCorrection;
    }

    public void setScannedCorrection(boolean scannedCorrection) {
        this.scannedCorrection = scannedCorrection;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getPoolItem() {
        return poolItem;
    }

    public WorkOrder getReplacementWorkOrder() {
        return replacementWorkOrder;
    }

    public void setReplacementWorkOrder(WorkOrder replacementWorkOrder) {
        this.replacementWorkOrder = replacementWorkOrder;
    }

    /**
     * May be null; assign to an int only after checking.
     */
    public Integer getLeaseWeeks() {
        return leaseWeeks;
    }

    public StockTransferUniqueItem getStockTransferUniqueItem() {
        return stockTransferUniqueItem;
    }

    public List<RepairPointerInfo> getAllRepairPointers() {
        return allRepairPointers;
    }

    public List<UniqueItemFlag> getAllUniqueItemFlags() {
        return allUniqueItemFlags;
    }

    public LabelLayout getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public WorkOrder getStockDeliveryWorkOrder() {
        return stockDeliveryWorkOrder;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public SubstituteProduct getSubstituteProduct() {
        return substituteProduct;
    }

    public boolean isOOS() {
        return oos;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public Timestamp getIssueToWearerTimestamp() {
        return issueToWearerTimestamp;
    }

    public Timestamp getReturnFromWearerTimestamp() {
        return returnFromWearerTimestamp;
    }
}
