/*
 * Holds one persistent work order: its status, customer and debtor, wearer employment,
 * distribution point, stock room, route, dates, print and approval flags, and its list of lines.
 * Besides the accessors it has two operations. removeOneLine edits the held line list in place by
 * line ID. The static toDTOObject flattens an order into a sales notes table row, reading the
 * nested customer, debtor, distribution point, department, stock room, credit order and reference
 * number only when each is present. Both constructors end in the superclass ID constructor, and
 * toDTOObject copies only what was set on the order beforehand.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.Truck;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.delivery.DTOReasonCode;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** A work order (sales note, issue, replacement or stock order) with its lines, customer, wearer and status. */
public class WorkOrder extends PersistentObject {

    /**
     * This is the field toDTOObject reads for the row's status code; dtoStatus below is a separate
     * Status field with its own accessors, and setting one leaves the other unchanged.
     */
    private Status status;
    private StockRoom processingStockRoom;
    private Customer customer;
    /**
     * origin, workOrderType and subType are plain ints that read 0 until set; toDTOObject copies
     * origin unchanged and does not read the other two.
     */
    private int origin;
    private OrderPriority orderPriority;
    private DistributionPoint distributionPoint;
    /**
     * Held by reference: setAllWorkOrderLines stores the caller's list and removeOneLine edits
     * that same list, so the caller sees removals too.
     */
    private List<WorkOrderLine> allWorkOrderLines;
    /**
     * Business number of the order, separate from the persistence ID given to the constructor;
     * toDTOObject copies both, and a credit order contributes only this number to the row.
     */
    private long workOrderNumber;
    private WearerEmployment wearerEmployment;
    private boolean driverSales;
    private long deliverFrom;
    private int workOrderType;
    private boolean pickListPrinted;
    private Debtor debtor;
    /**
     * This is what toDTOObject hands to the row's setDTOReasonCode; the dtoReasonCode field below
     * is not used for the row.
     */
    private ReasonCode reasonCode;
    private SysUserProfile approvalUser;
    private Workstation inProcessAtWorkStation;
    /**
     * java.sql.Date fields such as this one hold a calendar day and the Timestamp fields hold an
     * instant; the setters keep the caller's mutable object rather than a copy.
     */
    private Date neededDate;
    private String referenceNumber;
    private WorkOrderReferenceNumber workOrderReferenceNumber;
    private BusinessUnit businessUnit;
    private Date completionDate;
    private Date expectedCompleteDate;
    private Route route;
    private int subType;
    private boolean allowPhasedDelivery;
    /**
     * Points to another WorkOrder; toDTOObject reads only its workOrderNumber, so a chain of
     * credit orders is never walked.
     */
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
    private boolean existPurchaseOrder;
    private boolean labelsPrinted;
    private boolean existSubstitutes;
    private boolean directInvoice;
    private DTOCode serviceTeam;
    private int startRentFrom;
    private Date startRentDate;
    private DTOCode plantDepartment;
    private String userName;
    private WEBUser webUser;
    private long pickListNumber;
    private Date lastPrintedDate;
    private long lastPrintedSystemUserID;
    private int availability;
    private Timestamp availabilityTimestamp;
    private long oldWearerNumber;
    private String oldWearerName;
    private long oldCustomerNumber;
    private boolean exported;
    private Date exportDate;
    private Date slaDeliveryDate;
    private String lineNumber;
    private Timestamp reservationTimestamp;
    private BusinessUnit internalBusinessUnit;
    private DTOCode deliveryTerms;
    private DTOCode shipmentType;
    private DTONumber contactPerson;
    private boolean offer;
    private DTOCode communicationMethod;
    private String opportunity;
    private Address deliveryAddress;
    private Date confPurchDate;
    private long purchaseOrderNumber;
    private String issuedPickListNumber;
    private boolean approvedByCustomer;
    private Timestamp stockRoomTransferTimestamp;
    private OrderPriority internalPOPriority;
    private Date internalShippingDate;
    private String webOrderApprovalUser;
    private Timestamp webOrderApprovalTimestamp;
    private String requestedGrades;
    private DTOCode chain;
    private Date expectedMountingDate;
    private Date mountingDate;
    private Date confirmationDate;
    private Stop stop;

    /**
     * Passes -1 to the ID constructor, so an order built this way starts out the same as one built
     * with new WorkOrder(-1).
     */
    public WorkOrder() {
        this(-1);
    }

    /**
     * Hands the ID to PersistentObject; toDTOObject later reads it back through getID to give the
     * row the same ID.
     */
    public WorkOrder(long id) {
        super(id);
    }

    /** Removes the line with the given ID from this work order's lines. */
    public void removeOneLine(long workOrderLineId) {
        // A null line list makes the call do nothing rather than throw.
        if (allWorkOrderLines != null) {
            // removeIf drops every line with that ID, not just the first, and does nothing when
            // none matches. The list must support removal, so an unmodifiable list makes this
            // throw UnsupportedOperationException. Example: lines with IDs 5, 7 and 5 and an
            // argument of 5 leave only the line with ID 7.
            allWorkOrderLines.removeIf(line -> line.getID() == workOrderLineId);
        }
    }

    /** The sales notes table row for a work order. */
    public static DTOWorkOrderSalesNotesTable toDTOObject(WorkOrder wo) {
        // The order must not be null: getID is called before any check, so a null argument throws
        // NullPointerException. The row is built with the order's own ID, so both refer to the
        // same record.
        DTOWorkOrderSalesNotesTable dto = new DTOWorkOrderSalesNotesTable(wo.getID());
        // System user and timestamp come from PersistentObject and are copied next to the ID.
        dto.setSystemUserID(wo.getSystemUserID());
        dto.setTimestamp(wo.getTimestamp());
        dto.setWorkOrderNumber(wo.getWorkOrderNumber());
        // Status is optional: without one the row gets a null status code rather than an
        // exception.
        dto.setStatusCode(wo.getStatus() == null ? null : wo.getStatus().getCode());
        dto.setNeededDate(wo.getNeededDate());
        dto.setExpectedCompleteDate(wo.getExpectedCompleteDate());
        dto.setCompletionDate(wo.getCompletionDate());
        dto.setOrigin(wo.getOrigin());
        dto.setReferenceNumber(wo.getReferenceNumber());
        dto.setRemark(wo.getRemark());
        dto.setDeliverFrom(wo.getDeliverFrom());
        dto.setBlocked(wo.isBlocked());
        dto.setPickListPrinted(wo.isPickListPrinted());
        dto.setSalesWearers(wo.isSalesWearers());
        dto.setMountingOrderSales(wo.isMountingOrderSales());
        dto.setCreatedBy(wo.getCreatedBy());
        // Order priority and reason code are passed on as objects with no null check, so a missing
        // one is handed to the row as null.
        dto.setDTOOrderPriority(wo.getOrderPriority());
        dto.setDTOReasonCode(wo.getReasonCode());
        // Customer and debtor each supply number and name only when present; otherwise those row
        // fields are left unset here.
        if (wo.getCustomer() != null) {
            dto.setCustomerNumber(wo.getCustomer().getNumber());
            dto.setCustomerName(wo.getCustomer().getName());
        }
        if (wo.getDebtor() != null) {
            dto.setDebtorNumber(wo.getDebtor().getNumber());
            dto.setDebtorName(wo.getDebtor().getName());
        }
        // Read once into a local, so the distribution point is fetched a single time for the null
        // check and all later reads.
        DistributionPoint dp = wo.getDistributionPoint();
        if (dp != null) {
            // The DTOCode pairs the distribution point's ID with its number turned into text by
            // String.valueOf, so a point numbered 42 gets the code "42", followed by its
            // description.
            dto.setDTODistributionPoint(new DTOCode(dp.getID(), String.valueOf(dp.getDistributionPointNumber()), dp.getDescription()));
            // The department is reached only through the distribution point, so an order with no
            // distribution point gets no department in the row either.
            Department dept = dp.getDepartment();
            if (dept != null) {
                dto.setDTODepartment(new DTOCode(dept.getID(), String.valueOf(dept.getNumber()), dept.getDescription()));
            }
        }
        // Stock room code and name are copied together, or neither is copied when no processing
        // stock room is set.
        if (wo.getProcessingStockRoom() != null) {
            dto.setProcessingStockRoomCode(wo.getProcessingStockRoom().getCode());
            dto.setProcessingStockRoomName(wo.getProcessingStockRoom().getName());
        }
        // Only the credit order's number is copied, which keeps the mapping one level deep.
        if (wo.getCreditWorkOrder() != null) {
            dto.setCreditWorkOrderNumber(wo.getCreditWorkOrder().getWorkOrderNumber());
        }
        // Built like the distribution point code: the reference number object's ID, its number as
        // text and its description.
        WorkOrderReferenceNumber ref = wo.getWorkOrderReferenceNumber();
        if (ref != null) {
            dto.setDTOWorkOrderReferenceNumber(new DTOCode(ref.getID(), String.valueOf(ref.getReferenceNumber()), ref.getDescription()));
        }
        // The order's lines, wearer employment and route are not carried into the row.
        return dto;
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

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    /**
     * Returns the held list itself, so changes made through it show in this order and in what
     * removeOneLine later searches.
     */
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

    /**
     * A long copied unchanged into the row by toDTOObject.
     */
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

    /**
     * Separate from reasonCode: toDTOObject never reads this value.
     */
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

    /**
     * Copied into the row by toDTOObject together with the pick list printed, sales wearers and
     * mounting order sales flags.
     */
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

    public boolean isSalesWearers() {
        return salesWearers;
    }

    public void setSalesWearers(boolean salesWearers) {
        this.salesWearers = salesWearers;
    }

    public Timestamp getApprovalTimestamp() {
        return approvalTimestamp;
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

    /**
     * Returns dtoStatus, not the status field that toDTOObject uses for the row.
     */
    public Status getDTOStatus() {
        return dtoStatus;
    }

    public void setDTOStatus(Status dtoStatus) {
        this.dtoStatus = dtoStatus;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public Timestamp getExternalPrintTimestamp() {
        return externalPrintTimestamp;
    }

    public BusinessUnit getInvoiceBusinessUnit() {
        return invoiceBusinessUnit;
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

    public boolean isExpressOrder() {
        return expressOrder;
    }

    public void setExpressOrder(boolean expressOrder) {
        this.expressOrder = expressOrder;
    }

    public boolean isFixedStockRoom() {
        return fixedStockRoom;
    }

    public boolean isHasEmblemTemplate() {
        return hasEmblemTemplate;
    }

    public boolean isHasModifications() {
        return hasModifications;
    }

    public boolean isPartiallyApproved() {
        return partiallyApproved;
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

    public RouteControl getRouteControl() {
        return routeControl;
    }

    public void setRouteControl(RouteControl routeControl) {
        this.routeControl = routeControl;
    }

    public int getExecutedBy() {
        return executedBy;
    }

    /**
     * A boolean read through a get-prefixed method, unlike the is-prefixed boolean getters around
     * it.
     */
    public boolean getAddedToItemPickingPool() {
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

    public void setWorkOrderLineNotLastAndOnlyOneID(long workOrderLineNotLastAndOnlyOneID) {
        this.workOrderLineNotLastAndOnlyOneID = workOrderLineNotLastAndOnlyOneID;
    }

    public boolean isExistPurchaseOrder() {
        return existPurchaseOrder;
    }

    public void setExistPurchaseOrder(boolean existPurchaseOrder) {
        this.existPurchaseOrder = existPurchaseOrder;
    }

    public boolean isLabelsPrinted() {
        return labelsPrinted;
    }

    public boolean isExistSubstitutes() {
        return existSubstitutes;
    }

    public boolean isDirectInvoice() {
        return directInvoice;
    }

    public void setDirectInvoice(boolean directInvoice) {
        this.directInvoice = directInvoice;
    }

    public DTOCode getServiceTeam() {
        return serviceTeam;
    }

    public int getStartRentFrom() {
        return startRentFrom;
    }

    public Date getStartRentDate() {
        return startRentDate;
    }

    public DTOCode getPlantDepartment() {
        return plantDepartment;
    }

    public void setPlantDepartment(DTOCode plantDepartment) {
        this.plantDepartment = plantDepartment;
    }

    public String getUserName() {
        return userName;
    }

    public WEBUser getWebUser() {
        return webUser;
    }

    public long getPickListNumber() {
        return pickListNumber;
    }

    public Date getLastPrintedDate() {
        return lastPrintedDate;
    }

    public long getLastPrintedSystemUserID() {
        return lastPrintedSystemUserID;
    }

    public int getAvailability() {
        return availability;
    }

    public Timestamp getAvailabilityTimestamp() {
        return availabilityTimestamp;
    }

    public long getOldWearerNumber() {
        return oldWearerNumber;
    }

    public String getOldWearerName() {
        return oldWearerName;
    }

    public long getOldCustomerNumber() {
        return oldCustomerNumber;
    }

    public boolean isExported() {
        return exported;
    }

    public Date getExportDate() {
        return exportDate;
    }

    public Date getSlaDeliveryDate() {
        return slaDeliveryDate;
    }

    /**
     * A String held on the order itself; removeOneLine does not consult it and matches lines by
     * their ID only.
     */
    public String getLineNumber() {
        return lineNumber;
    }

    public Timestamp getReservationTimestamp() {
        return reservationTimestamp;
    }

    public BusinessUnit getInternalBusinessUnit() {
        return internalBusinessUnit;
    }

    public DTOCode getDeliveryTerms() {
        return deliveryTerms;
    }

    public DTOCode getShipmentType() {
        return shipmentType;
    }

    public DTONumber getContactPerson() {
        return contactPerson;
    }

    public boolean isOffer() {
        return offer;
    }

    public DTOCode getCommunicationMethod() {
        return communicationMethod;
    }

    public String getOpportunity() {
        return opportunity;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public Date getConfPurchDate() {
        return confPurchDate;
    }

    /**
     * Reads 0 until set, and this class gives 0 no special meaning.
     */
    public long getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public String getIssuedPickListNumber() {
        return issuedPickListNumber;
    }

    public boolean isApprovedByCustomer() {
        return approvedByCustomer;
    }

    public Timestamp getStockRoomTransferTimestamp() {
        return stockRoomTransferTimestamp;
    }

    public OrderPriority getInternalPOPriority() {
        return internalPOPriority;
    }

    public Date getInternalShippingDate() {
        return internalShippingDate;
    }

    public String getWebOrderApprovalUser() {
        return webOrderApprovalUser;
    }

    public Timestamp getWebOrderApprovalTimestamp() {
        return webOrderApprovalTimestamp;
    }

    public String getRequestedGrades() {
        return requestedGrades;
    }

    public DTOCode getChain() {
        return chain;
    }

    public Date getExpectedMountingDate() {
        return expectedMountingDate;
    }

    public Date getMountingDate() {
        return mountingDate;
    }

    public Date getConfirmationDate() {
        return confirmationDate;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
    }
}
