/*
 * Holds the data of one work order line as plain fields with accessors: the owning WorkOrder, the
 * product with its size, requested quality grade and finishing method, a set of separate quantity
 * counters, prices and discount, sales employees, dates, and the emblems, modifications and stock
 * rooms attached to it. No method computes, validates or cross-checks anything, so only the code
 * that sets the quantity counters keeps them consistent. The line and its WorkOrderLineEmblem
 * children each hold a reference to the other, and neither setter updates the other side. Lists
 * and java.sql.Date values are handed out and stored by reference, not copied.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/** One product, size and quantity of a work order and how far it is filled. */
public class WorkOrderLine extends PersistentObject implements IPOChild {

    /**
     * Char flag that each IPOChild class in this package carries; it starts as the char zero value
     * and is changed only through setDbFlag.
     */
    private char dbFlag;
    /**
     * Back-reference to the owning order; setWorkOrder only stores it and does not register the
     * line with the order.
     */
    private WorkOrder workOrder;
    private Product product;
    private SizeDefinition sizeDefinition;
    /**
     * Requested grade, finishing method and size are plain references that may be null; nothing
     * here checks that they fit the product.
     */
    private QualityGrade requestedGrade;
    private FinishingMethod finishingMethod;
    /**
     * The quantity counters below are independent ints with no range or relation enforced, so
     * ordering 10 and cancelling 12 is stored as is.
     */
    private int quantityOrdered;
    private int quantityCancelled;
    /**
     * Exposed only through getQuantityFilled; this class declares no setter for it, as is also the
     * case for several counters further down.
     */
    private int quantityFilled;
    private ReasonCode reasonCode;
    /**
     * Starts null, unlike allEmblems, so callers must check for null before iterating.
     */
    private List<WorkOrderLineModification> allWorkOrderLineModification;
    private Supplier defaultSupplier;
    /**
     * Stored as given with no range check; no method here applies it to salesPrice.
     */
    private double discount;
    private int quantityReturned;
    private boolean codeUniquely;
    /** A new line has no emblems yet. */
    private List<WorkOrderLineEmblem> allEmblems = new ArrayList<>();
    private SalesWearer salesWearer;
    /**
     * Starts null and has only a getter in this class.
     */
    private List<StockRoom> allStockRooms;
    private int quantityTODO;
    private int quantityToBeCredited;
    /**
     * A double kept apart from discount; the class computes no net or total price from the two.
     */
    private double salesPrice;
    private EmblemTemplate emblemTemplate;
    /**
     * Two independent employee slots; either or both may be null.
     */
    private Employee salesEmployee1;
    private Employee salesEmployee2;
    /**
     * The java.sql.Date fields are mutable objects handed out and stored by reference, so changing
     * a returned date changes the line.
     */
    private Date expectedDate;
    private String instructions;
    private int prewash;
    private int qtyMounted;
    private boolean outOfServiceProduct;
    /**
     * An int code with only a getter; this class gives its values no meaning.
     */
    private int executedBy;
    private Date internalShippingDate;
    private int qtyPrepared;
    private int quantityPicked;
    private int quantitySubstitute;
    private int salesPriceOrigin;
    private int availability;
    private Date completionDate;
    private int initialIssued;
    private PurchaseOrderLine purchaseOrderLine;
    private int qtyReserved;
    private int quantityPendingOrder;
    private Date slaDeliveryDate;
    private Date startRentDate;
    private int qtyScannedForShipping;
    private boolean fromPLPC;
    private int manualPriceChange;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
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

    public QualityGrade getRequestedGrade() {
        return requestedGrade;
    }

    public void setRequestedGrade(QualityGrade requestedGrade) {
        this.requestedGrade = requestedGrade;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    /**
     * Accepts any int, zero and negative values included.
     */
    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public int getQuantityCancelled() {
        return quantityCancelled;
    }

    public void setQuantityCancelled(int quantityCancelled) {
        this.quantityCancelled = quantityCancelled;
    }

    public int getQuantityFilled() {
        return quantityFilled;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made to it act on this
     * line.
     */
    public List<WorkOrderLineModification> getAllWorkOrderLineModification() {
        return allWorkOrderLineModification;
    }

    public void setAllWorkOrderLineModification(List<WorkOrderLineModification> allWorkOrderLineModification) {
        this.allWorkOrderLineModification = allWorkOrderLineModification;
    }

    public Supplier getDefaultSupplier() {
        return defaultSupplier;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Takes any double, negative values included.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getQuantityReturned() {
        return quantityReturned;
    }

    public void setQuantityReturned(int quantityReturned) {
        this.quantityReturned = quantityReturned;
    }

    public boolean isCodeUniquely() {
        return codeUniquely;
    }

    public void setCodeUniquely(boolean codeUniquely) {
        this.codeUniquely = codeUniquely;
    }

    /**
     * Returns the live list, so adding an emblem to it attaches that emblem to this line without a
     * setter call.
     */
    public List<WorkOrderLineEmblem> getAllEmblems() {
        return allEmblems;
    }

    /**
     * Replaces the list wholesale, null included, and does not point each emblem's workOrderLine
     * back to this line.
     */
    public void setAllEmblems(List<WorkOrderLineEmblem> allEmblems) {
        this.allEmblems = allEmblems;
    }

    public SalesWearer getSalesWearer() {
        return salesWearer;
    }

    public void setSalesWearer(SalesWearer salesWearer) {
        this.salesWearer = salesWearer;
    }

    public List<StockRoom> getAllStockRooms() {
        return allStockRooms;
    }

    public int getQuantityTODO() {
        return quantityTODO;
    }

    public int getQuantityToBeCredited() {
        return quantityToBeCredited;
    }

    public void setQuantityToBeCredited(int quantityToBeCredited) {
        this.quantityToBeCredited = quantityToBeCredited;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    /**
     * Accepts any double; no rounding is done.
     */
    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public EmblemTemplate getEmblemTemplate() {
        return emblemTemplate;
    }

    public void setEmblemTemplate(EmblemTemplate emblemTemplate) {
        this.emblemTemplate = emblemTemplate;
    }

    public Employee getSalesEmployee1() {
        return salesEmployee1;
    }

    public void setSalesEmployee1(Employee salesEmployee1) {
        this.salesEmployee1 = salesEmployee1;
    }

    public Employee getSalesEmployee2() {
        return salesEmployee2;
    }

    public void setSalesEmployee2(Employee salesEmployee2) {
        this.salesEmployee2 = salesEmployee2;
    }

    public Date getExpectedDate() {
        return expectedDate;
    }

    public void setExpectedDate(Date expectedDate) {
        this.expectedDate = expectedDate;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public int getPrewash() {
        return prewash;
    }

    public int getQtyMounted() {
        return qtyMounted;
    }

    public boolean isOutOfServiceProduct() {
        return outOfServiceProduct;
    }

    public void setOutOfServiceProduct(boolean outOfServiceProduct) {
        this.outOfServiceProduct = outOfServiceProduct;
    }

    public int getExecutedBy() {
        return executedBy;
    }

    public Date getInternalShippingDate() {
        return internalShippingDate;
    }

    public void setInternalShippingDate(Date internalShippingDate) {
        this.internalShippingDate = internalShippingDate;
    }

    public int getQtyPrepared() {
        return qtyPrepared;
    }

    public int getQuantityPicked() {
        return quantityPicked;
    }

    public void setQuantityPicked(int quantityPicked) {
        this.quantityPicked = quantityPicked;
    }

    public int getQuantitySubstitute() {
        return quantitySubstitute;
    }

    public int getSalesPriceOrigin() {
        return salesPriceOrigin;
    }

    public void setSalesPriceOrigin(int salesPriceOrigin) {
        this.salesPriceOrigin = salesPriceOrigin;
    }

    public int getAvailability() {
        return availability;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public int getInitialIssued() {
        return initialIssued;
    }

    public PurchaseOrderLine getPurchaseOrderLine() {
        return purchaseOrderLine;
    }

    public int getQtyReserved() {
        return qtyReserved;
    }

    public int getQuantityPendingOrder() {
        return quantityPendingOrder;
    }

    public Date getSLADeliveryDate() {
        return slaDeliveryDate;
    }

    public Date getStartRentDate() {
        return startRentDate;
    }

    public int getQtyScannedForShipping() {
        return qtyScannedForShipping;
    }

    public void setQtyScannedForShipping(int qtyScannedForShipping) {
        this.qtyScannedForShipping = qtyScannedForShipping;
    }

    public boolean isFromPLPC() {
        return fromPLPC;
    }

    public void setFromPLPC(boolean fromPLPC) {
        this.fromPLPC = fromPLPC;
    }

    /**
     * Returned as an int, not a boolean; this class does not interpret its values.
     */
    public int getManualPriceChange() {
        return manualPriceChange;
    }
}
