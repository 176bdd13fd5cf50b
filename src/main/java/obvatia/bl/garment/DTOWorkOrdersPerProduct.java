package obvatia.bl.garment;

import java.sql.Timestamp;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Chain;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.SizeDefinition;

public class DTOWorkOrdersPerProduct extends PersistentObject {

    private DTOWorkOrderForWOPerProduct dtoWorkOrder;
    private DTOStockroomForWO processingStockroom;
    private Status status;
    private Object stockroomLocation;
    private Wearer wearer;
    private Chain chain;
    private Customer customer;
    private Department department;
    private DistributionPoint distributionPoint;
    private FinishingMethod finishingMethod;
    private Product product;
    private ProductGroup productGroup;
    private QualityGrade requestedQualityGrade;
    private Route route;
    private SizeDefinition sizeDefinition;
    private ReasonCode workOrderLineReasonCode;
    private boolean emblemTemplate;
    private boolean modifications;
    private Object addedToItemPickingPool;
    private Object availability;
    private Timestamp availabilityTimestamp;
    private int quantityCancelled;
    private int quantityFilled;
    private int quantityOrdered;
    private Object routeDay;
    private Stop stop;
    private long workOrderLineId;
    private boolean emblemPicklistPrinted;

    public DTOWorkOrdersPerProduct() {
        this(-1);
    }

    public DTOWorkOrdersPerProduct(long id) {
        super(id);
    }

    public DTOWorkOrderForWOPerProduct getDtoWorkOrder() {
        return dtoWorkOrder;
    }

    public void setDtoWorkOrder(DTOWorkOrderForWOPerProduct dtoWorkOrder) {
        this.dtoWorkOrder = dtoWorkOrder;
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

    public Object getStockroomLocation() {
        return stockroomLocation;
    }

    public void setStockroomLocation(Object stockroomLocation) {
        this.stockroomLocation = stockroomLocation;
    }

    public Wearer getWearer() {
        return wearer;
    }

    public void setWearer(Wearer wearer) {
        this.wearer = wearer;
    }

    public Chain getChain() {
        return chain;
    }

    public void setChain(Chain chain) {
        this.chain = chain;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductGroup getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(ProductGroup productGroup) {
        this.productGroup = productGroup;
    }

    public QualityGrade getRequestedQualityGrade() {
        return requestedQualityGrade;
    }

    public void setRequestedQualityGrade(QualityGrade requestedQualityGrade) {
        this.requestedQualityGrade = requestedQualityGrade;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public ReasonCode getWorkOrderLineReasonCode() {
        return workOrderLineReasonCode;
    }

    public void setWorkOrderLineReasonCode(ReasonCode workOrderLineReasonCode) {
        this.workOrderLineReasonCode = workOrderLineReasonCode;
    }

    public boolean hasEmblemTemplate() {
        return emblemTemplate;
    }

    public void setEmblemTemplate(boolean emblemTemplate) {
        this.emblemTemplate = emblemTemplate;
    }

    public boolean hasModifications() {
        return modifications;
    }

    public void setModifications(boolean modifications) {
        this.modifications = modifications;
    }

    public Object getAddedToItemPickingPool() {
        return addedToItemPickingPool;
    }

    public void setAddedToItemPickingPool(Object addedToItemPickingPool) {
        this.addedToItemPickingPool = addedToItemPickingPool;
    }

    public Object getAvailability() {
        return availability;
    }

    public void setAvailability(Object availability) {
        this.availability = availability;
    }

    public Timestamp getAvailabilityTimestamp() {
        return availabilityTimestamp;
    }

    public void setAvailabilityTimestamp(Timestamp availabilityTimestamp) {
        this.availabilityTimestamp = availabilityTimestamp;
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

    public Object getRouteDay() {
        return routeDay;
    }

    public void setRouteDay(Object routeDay) {
        this.routeDay = routeDay;
    }

    public Stop getStop() {
        return stop;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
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

    public void setEmblemPicklistPrinted(boolean emblemPicklistPrinted) {
        this.emblemPicklistPrinted = emblemPicklistPrinted;
    }
}
