/*
 * Holds one work order line as listed per product: the owning work order, processing stockroom,
 * status, stockroom location, wearer, coded and numbered references, quantities and flags, each
 * behind a getter. No method derives one field from another, and setters only replace what is
 * stored. The class declares no constructor, so the implicit one runs and calls the no-arg
 * constructor of PersistentObject with no id passed.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.garment.DTOWearer;

import java.sql.Timestamp;

/** One row of the work orders per product screen. */
public class DTOWorkOrdersPerProduct extends PersistentObject {

    private DTOWorkOrderForWOPerProduct dtoWorkOrder;
    private DTOStockroomForWO processingStockroom;
    /**
     * Status has a setter, unlike stockroomLocation, which is read only through its getter.
     */
    private Status status;
    private StockRoomLocation stockroomLocation;
    private DTOWearer wearer;
    private DTOCode chain;
    /**
     * Customer, department, distribution point, route and stop are DTONumber while product,
     * product group, size definition and similar references are DTOCode; the setters take only the
     * declared type.
     */
    private DTONumber customer;
    private DTONumber department;
    private DTONumber distributionPoint;
    private DTOCode finishingMethod;
    private DTOCode product;
    private DTOCode productGroup;
    private DTOCode requestedQualityGrade;
    private DTONumber route;
    private DTOCode sizeDefinition;
    private DTOCode workOrderLineReasonCode;
    private boolean emblemTemplate;
    private boolean modifications;
    private boolean addedToItemPickingPool;
    private int availability;
    /**
     * Availability pairs an int with a Timestamp; the class never updates one when the other
     * changes.
     */
    private Timestamp availabilityTimestamp;
    /**
     * The quantities are independent ints; the setters accept any value, so nothing here keeps
     * filled plus cancelled within ordered or rejects negatives.
     */
    private int quantityCancelled;
    private int quantityFilled;
    private int quantityOrdered;
    private DTOCode routeDay;
    private DTONumber stop;
    /**
     * A plain long of its own, apart from the id held by PersistentObject; setWorkOrderLineId does
     * not touch that id.
     */
    private long workOrderLineId;
    private boolean emblemPicklistPrinted;

    /**
     * Every getter for an object field hands back the held reference itself, not a copy, and
     * returns null while nothing has been stored.
     */
    public DTOWorkOrderForWOPerProduct getDtoWorkOrder() {
        return dtoWorkOrder;
    }

    public DTOStockroomForWO getProcessingStockroom() {
        return processingStockroom;
    }

    public void setProcessingStockroom(DTOStockroomForWO processingStockroom) {
        this.processingStockroom = processingStockroom;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public StockRoomLocation getStockroomLocation() {
        return stockroomLocation;
    }

    public DTOWearer getWearer() {
        return wearer;
    }

    public void setWearer(DTOWearer wearer) {
        this.wearer = wearer;
    }

    public DTOCode getChain() {
        return chain;
    }

    public DTONumber getCustomer() {
        return customer;
    }

    public void setCustomer(DTONumber customer) {
        this.customer = customer;
    }

    public DTONumber getDepartment() {
        return department;
    }

    public void setDepartment(DTONumber department) {
        this.department = department;
    }

    public DTONumber getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DTONumber distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public DTOCode getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(DTOCode finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public DTOCode getProduct() {
        return product;
    }

    public void setProduct(DTOCode product) {
        this.product = product;
    }

    public DTOCode getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(DTOCode productGroup) {
        this.productGroup = productGroup;
    }

    public DTOCode getRequestedQualityGrade() {
        return requestedQualityGrade;
    }

    public DTONumber getRoute() {
        return route;
    }

    public DTOCode getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(DTOCode sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public DTOCode getWorkOrderLineReasonCode() {
        return workOrderLineReasonCode;
    }

    /**
     * Named with has rather than is or get, so lookups that follow the JavaBeans pattern will not
     * find the emblemTemplate flag under this accessor.
     */
    public boolean hasEmblemTemplate() {
        return emblemTemplate;
    }

    public boolean hasModifications() {
        return modifications;
    }

    /**
     * A boolean read through a get prefix rather than is; it has no setter in this class.
     */
    public boolean getAddedToItemPickingPool() {
        return addedToItemPickingPool;
    }

    public int getAvailability() {
        return availability;
    }

    public Timestamp getAvailabilityTimestamp() {
        return availabilityTimestamp;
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

    public void setQuantityFilled(int quantityFilled) {
        this.quantityFilled = quantityFilled;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public DTOCode getRouteDay() {
        return routeDay;
    }

    public DTONumber getStop() {
        return stop;
    }

    public long getWorkOrderLineId() {
        return workOrderLineId;
    }

    public void setWorkOrderLineId(long workOrderLineId) {
        this.workOrderLineId = workOrderLineId;
    }

    public boolean isEmblemPicklistPrinted() {
        return emblemPicklistPrinted;
    }
}
