package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.Truck;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.dto.delivery.DTOReasonCode;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class WorkOrder extends PersistentObject {

    private Status status;
    private StockRoom processingStockRoom;
    private Customer customer;
    private int origin;
    private OrderPriority orderPriority;
    private DistributionPoint distributionPoint;
    private List<WorkOrderLine> allWorkOrderLines;
    private long workOrderNumber;
    private WearerEmployment wearerEmployment;
    private boolean driverSales;
    private long deliverFrom;
    private int workOrderType;
    private boolean pickListPrinted;
    private Debtor debtor;
    private ReasonCode reasonCode;
    private SysUserProfile approvalUser;
    private Workstation inProcessAtWorkStation;
    private Date neededDate;
    private String referenceNumber;
    private WorkOrderReferenceNumber workOrderReferenceNumber;
    private BusinessUnit businessUnit;
    private Date completionDate;
    private Date expectedCompleteDate;
    private Route route;
    private int subType;
    private boolean allowPhasedDelivery;
    private WorkOrder creditWorkOrder;
    private DTOReasonCode dtoReasonCode;
    private Date entryDate;
    private Date requestDate;
    private boolean billToCustomerRelated;
    private boolean blocked;
    private boolean customerOwned;
    private boolean ordered;
    private boolean replacement;
    private boolean salesWearers;
    private Timestamp approvalTimestamp;
    private String axaptaVKONr;
    private String createdBy;
    private Status dtoStatus;
    private double discountPercentage;
    private Timestamp externalPrintTimestamp;
    private BusinessUnit invoiceBusinessUnit;
    private String remark;
    private boolean anyNewInProgressPNLinked;
    private boolean expressOrder;
    private boolean fixedStockRoom;
    private boolean hasEmblemTemplate;
    private boolean hasModifications;
    private boolean partiallyApproved;
    private boolean workOrderPicked;
    private boolean workOrderPrinted;
    private Employee driverEmployee;
    private Truck truck;
    private boolean mountingOrderSales;
    private InvoiceHeader invoiceHeader;
    private RouteControl routeControl;
    private int executedBy;
    private boolean addedToItemPickingPool;
    private boolean emblemPickListPrinted;
    private long workOrderLineNotLastAndOnlyOneID;

    public WorkOrder() {
        this(-1);
    }

    public WorkOrder(long id) {
        super(id);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public StockRoom getProcessingStockRoom() {
        return processingStockRoom;
    }

    public void setProcessingStockRoom(StockRoom processingStockRoom) {
        this.processingStockRoom = processingStockRoom;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public OrderPriority getOrderPriority() {
        return orderPriority;
    }

    public void setOrderPriority(OrderPriority orderPriority) {
        this.orderPriority = orderPriority;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public List<WorkOrderLine> getAllWorkOrderLines() {
        return allWorkOrderLines;
    }

    public void setAllWorkOrderLines(List<WorkOrderLine> allWorkOrderLines) {
        this.allWorkOrderLines = allWorkOrderLines;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public boolean isDriverSales() {
        return driverSales;
    }

    public void setDriverSales(boolean driverSales) {
        this.driverSales = driverSales;
    }

    public long getDeliverFrom() {
        return deliverFrom;
    }

    public void setDeliverFrom(long deliverFrom) {
        this.deliverFrom = deliverFrom;
    }

    public int getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(int workOrderType) {
        this.workOrderType = workOrderType;
    }

    public boolean isPickListPrinted() {
        return pickListPrinted;
    }

    public void setPickListPrinted(boolean pickListPrinted) {
        this.pickListPrinted = pickListPrinted;
    }

    public Debtor getDebtor() {
        return debtor;
    }

    public void setDebtor(Debtor debtor) {
        this.debtor = debtor;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public SysUserProfile getApprovalUser() {
        return approvalUser;
    }

    public void setApprovalUser(SysUserProfile approvalUser) {
        this.approvalUser = approvalUser;
    }

    public Workstation getInProcessAtWorkStation() {
        return inProcessAtWorkStation;
    }

    public void setInProcessAtWorkStation(Workstation inProcessAtWorkStation) {
        this.inProcessAtWorkStation = inProcessAtWorkStation;
    }

    public Date getNeededDate() {
        return neededDate;
    }

    public void setNeededDate(Date neededDate) {
        this.neededDate = neededDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public WorkOrderReferenceNumber getWorkOrderReferenceNumber() {
        return workOrderReferenceNumber;
    }

    public void setWorkOrderReferenceNumber(WorkOrderReferenceNumber workOrderReferenceNumber) {
        this.workOrderReferenceNumber = workOrderReferenceNumber;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public Date getExpectedCompleteDate() {
        return expectedCompleteDate;
    }

    public void setExpectedCompleteDate(Date expectedCompleteDate) {
        this.expectedCompleteDate = expectedCompleteDate;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean isAllowPhasedDelivery() {
        return allowPhasedDelivery;
    }

    public void setAllowPhasedDelivery(boolean allowPhasedDelivery) {
        this.allowPhasedDelivery = allowPhasedDelivery;
    }

    public WorkOrder getCreditWorkOrder() {
        return creditWorkOrder;
    }

    public void setCreditWorkOrder(WorkOrder creditWorkOrder) {
        this.creditWorkOrder = creditWorkOrder;
    }

    public DTOReasonCode getDTOReasonCode() {
        return dtoReasonCode;
    }

    public void setDTOReasonCode(DTOReasonCode dtoReasonCode) {
        this.dtoReasonCode = dtoReasonCode;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public boolean isBillToCustomerRelated() {
        return billToCustomerRelated;
    }

    public void setBillToCustomerRelated(boolean billToCustomerRelated) {
        this.billToCustomerRelated = billToCustomerRelated;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public boolean isReplacement() {
        return replacement;
    }

    public void setReplacement(boolean replacement) {
        this.replacement = replacement;
    }

    public boolean isSalesWearers() {
        return salesWearers;
    }

    public void setSalesWearers(boolean salesWearers) {
        this.salesWearers = salesWearers;
    }

    public Timestamp getApprovalTimestamp() {
        return approvalTimestamp;
    }

    public void setApprovalTimestamp(Timestamp approvalTimestamp) {
        this.approvalTimestamp = approvalTimestamp;
    }

    public String getAxaptaVKONr() {
        return axaptaVKONr;
    }

    public void setAxaptaVKONr(String axaptaVKONr) {
        this.axaptaVKONr = axaptaVKONr;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Status getDTOStatus() {
        return dtoStatus;
    }

    public void setDTOStatus(Status dtoStatus) {
        this.dtoStatus = dtoStatus;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Timestamp getExternalPrintTimestamp() {
        return externalPrintTimestamp;
    }

    public void setExternalPrintTimestamp(Timestamp externalPrintTimestamp) {
        this.externalPrintTimestamp = externalPrintTimestamp;
    }

    public BusinessUnit getInvoiceBusinessUnit() {
        return invoiceBusinessUnit;
    }

    public void setInvoiceBusinessUnit(BusinessUnit invoiceBusinessUnit) {
        this.invoiceBusinessUnit = invoiceBusinessUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isAnyNewInProgressPNLinked() {
        return anyNewInProgressPNLinked;
    }

    public void setAnyNewInProgressPNLinked(boolean anyNewInProgressPNLinked) {
        this.anyNewInProgressPNLinked = anyNewInProgressPNLinked;
    }

    public boolean isExpressOrder() {
        return expressOrder;
    }

    public void setExpressOrder(boolean expressOrder) {
        this.expressOrder = expressOrder;
    }

    public boolean isFixedStockRoom() {
        return fixedStockRoom;
    }

    public void setFixedStockRoom(boolean fixedStockRoom) {
        this.fixedStockRoom = fixedStockRoom;
    }

    public boolean isHasEmblemTemplate() {
        return hasEmblemTemplate;
    }

    public void setHasEmblemTemplate(boolean hasEmblemTemplate) {
        this.hasEmblemTemplate = hasEmblemTemplate;
    }

    public boolean isHasModifications() {
        return hasModifications;
    }

    public void setHasModifications(boolean hasModifications) {
        this.hasModifications = hasModifications;
    }

    public boolean isPartiallyApproved() {
        return partiallyApproved;
    }

    public void setPartiallyApproved(boolean partiallyApproved) {
        this.partiallyApproved = partiallyApproved;
    }

    public boolean isWorkOrderPicked() {
        return workOrderPicked;
    }

    public void setWorkOrderPicked(boolean workOrderPicked) {
        this.workOrderPicked = workOrderPicked;
    }

    public boolean isWorkOrderPrinted() {
        return workOrderPrinted;
    }

    public void setWorkOrderPrinted(boolean workOrderPrinted) {
        this.workOrderPrinted = workOrderPrinted;
    }

    public Employee getDriverEmployee() {
        return driverEmployee;
    }

    public void setDriverEmployee(Employee driverEmployee) {
        this.driverEmployee = driverEmployee;
    }

    public Truck getTruck() {
        return truck;
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
    }

    public boolean isMountingOrderSales() {
        return mountingOrderSales;
    }

    public void setMountingOrderSales(boolean mountingOrderSales) {
        this.mountingOrderSales = mountingOrderSales;
    }

    public InvoiceHeader getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public RouteControl getRouteControl() {
        return routeControl;
    }

    public void setRouteControl(RouteControl routeControl) {
        this.routeControl = routeControl;
    }

    public int getExecutedBy() {
        return executedBy;
    }

    public void setExecutedBy(int executedBy) {
        this.executedBy = executedBy;
    }

    public boolean isAddedToItemPickingPool() {
        return addedToItemPickingPool;
    }

    public void setAddedToItemPickingPool(boolean addedToItemPickingPool) {
        this.addedToItemPickingPool = addedToItemPickingPool;
    }

    public boolean isEmblemPickListPrinted() {
        return emblemPickListPrinted;
    }

    public void setEmblemPickListPrinted(boolean emblemPickListPrinted) {
        this.emblemPickListPrinted = emblemPickListPrinted;
    }

    public long getWorkOrderLineNotLastAndOnlyOneID() {
        return workOrderLineNotLastAndOnlyOneID;
    }

    public void setWorkOrderLineNotLastAndOnlyOneID(long workOrderLineNotLastAndOnlyOneID) {
        this.workOrderLineNotLastAndOnlyOneID = workOrderLineNotLastAndOnlyOneID;
    }
}
