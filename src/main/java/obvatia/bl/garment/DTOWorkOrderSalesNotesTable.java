package obvatia.bl.garment;

import java.sql.Date;
import java.sql.Timestamp;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ApplicationServerMessage.Type;
import obvatia.bl.customer.CommunicationMethod;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Status;

public class DTOWorkOrderSalesNotesTable extends PersistentObject {

    private OrderPriority dtoOrderPriority;
    private DistributionPoint dtoDistributionPoint;
    private String customerName;
    private CommunicationMethod dtoCommunicationMethod;
    private Object dtoDeliveryTerms;
    private Department dtoDepartment;
    private ReasonCode dtoReasonCode;
    private Type dtoShipmentType;
    private WorkOrderReferenceNumber dtoWorkOrderReferenceNumber;
    private Object customerCurrencyDecimals;
    private long routeNumber;
    private long creationUserID;
    private Object dtoDrivingDay;
    private long invoiceHeaderNumber;
    private long mountingOrderNumber;
    private long salesEmployee1Number;
    private String salesEmployee2Name;
    private long salesEmployee2Number;
    private String statusCode;
    private long workOrderNumber;
    private Object activePickListNumbers;
    private Object availability;
    private Timestamp availabilityTimestamp;
    private Date completionDate;
    private String contactPersonName;
    private Integer contactPersonNumber;
    private Object createdBy;
    private Timestamp creationTimestamp;
    private long creditWorkOrderNumber;
    private String customerCurrencyCode;
    private Object customerNumber;
    private String debtorName;
    private long debtorNumber;
    private Object deliverFrom;
    private double directSalesHandlingCharge;
    private double directSalesHandlingChargePerc;
    private Date expectedCompleteDate;
    private Object historyPickListNumbers;
    private Status invoiceStatus;
    private Date neededDate;
    private Object opportunity;
    private int origin;
    private String processingStockRoomCode;
    private String processingStockRoomName;
    private int quantityBeingPacked;
    private int quantityOrdered;
    private int quantityPacked;
    private long referenceNumber;
    private String remark;
    private String salesEmployee1Name;
    private double totalNetAmount;
    private boolean blocked;
    private boolean directInvoice;
    private boolean mountingOrderSales;
    private boolean offer;
    private boolean pickListPrinted;
    private boolean salesWearers;

    public DTOWorkOrderSalesNotesTable() {
        this(-1);
    }

    public DTOWorkOrderSalesNotesTable(long id) {
        super(id);
    }

    public OrderPriority getDTOOrderPriority() {
        return dtoOrderPriority;
    }

    public void setDTOOrderPriority(OrderPriority dtoOrderPriority) {
        this.dtoOrderPriority = dtoOrderPriority;
    }

    public DistributionPoint getDTODistributionPoint() {
        return dtoDistributionPoint;
    }

    public void setDTODistributionPoint(DistributionPoint dtoDistributionPoint) {
        this.dtoDistributionPoint = dtoDistributionPoint;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public CommunicationMethod getDTOCommunicationMethod() {
        return dtoCommunicationMethod;
    }

    public void setDTOCommunicationMethod(CommunicationMethod dtoCommunicationMethod) {
        this.dtoCommunicationMethod = dtoCommunicationMethod;
    }

    public Object getDTODeliveryTerms() {
        return dtoDeliveryTerms;
    }

    public void setDTODeliveryTerms(Object dtoDeliveryTerms) {
        this.dtoDeliveryTerms = dtoDeliveryTerms;
    }

    public Department getDTODepartment() {
        return dtoDepartment;
    }

    public void setDTODepartment(Department dtoDepartment) {
        this.dtoDepartment = dtoDepartment;
    }

    public ReasonCode getDTOReasonCode() {
        return dtoReasonCode;
    }

    public void setDTOReasonCode(ReasonCode dtoReasonCode) {
        this.dtoReasonCode = dtoReasonCode;
    }

    public Type getDTOShipmentType() {
        return dtoShipmentType;
    }

    public void setDTOShipmentType(Type dtoShipmentType) {
        this.dtoShipmentType = dtoShipmentType;
    }

    public WorkOrderReferenceNumber getDTOWorkOrderReferenceNumber() {
        return dtoWorkOrderReferenceNumber;
    }

    public void setDTOWorkOrderReferenceNumber(WorkOrderReferenceNumber dtoWorkOrderReferenceNumber) {
        this.dtoWorkOrderReferenceNumber = dtoWorkOrderReferenceNumber;
    }

    public Object getCustomerCurrencyDecimals() {
        return customerCurrencyDecimals;
    }

    public void setCustomerCurrencyDecimals(Object customerCurrencyDecimals) {
        this.customerCurrencyDecimals = customerCurrencyDecimals;
    }

    public long getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(long routeNumber) {
        this.routeNumber = routeNumber;
    }

    public long getCreationUserID() {
        return creationUserID;
    }

    public void setCreationUserID(long creationUserID) {
        this.creationUserID = creationUserID;
    }

    public Object getDTODrivingDay() {
        return dtoDrivingDay;
    }

    public void setDTODrivingDay(Object dtoDrivingDay) {
        this.dtoDrivingDay = dtoDrivingDay;
    }

    public long getInvoiceHeaderNumber() {
        return invoiceHeaderNumber;
    }

    public void setInvoiceHeaderNumber(long invoiceHeaderNumber) {
        this.invoiceHeaderNumber = invoiceHeaderNumber;
    }

    public long getMountingOrderNumber() {
        return mountingOrderNumber;
    }

    public void setMountingOrderNumber(long mountingOrderNumber) {
        this.mountingOrderNumber = mountingOrderNumber;
    }

    public long getSalesEmployee1Number() {
        return salesEmployee1Number;
    }

    public void setSalesEmployee1Number(long salesEmployee1Number) {
        this.salesEmployee1Number = salesEmployee1Number;
    }

    public String getSalesEmployee2Name() {
        return salesEmployee2Name;
    }

    public void setSalesEmployee2Name(String salesEmployee2Name) {
        this.salesEmployee2Name = salesEmployee2Name;
    }

    public long getSalesEmployee2Number() {
        return salesEmployee2Number;
    }

    public void setSalesEmployee2Number(long salesEmployee2Number) {
        this.salesEmployee2Number = salesEmployee2Number;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public Object getActivePickListNumbers() {
        return activePickListNumbers;
    }

    public void setActivePickListNumbers(Object activePickListNumbers) {
        this.activePickListNumbers = activePickListNumbers;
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

    public Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public Integer getContactPersonNumber() {
        return contactPersonNumber;
    }

    public void setContactPersonNumber(Integer contactPersonNumber) {
        this.contactPersonNumber = contactPersonNumber;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public long getCreditWorkOrderNumber() {
        return creditWorkOrderNumber;
    }

    public void setCreditWorkOrderNumber(long creditWorkOrderNumber) {
        this.creditWorkOrderNumber = creditWorkOrderNumber;
    }

    public String getCustomerCurrencyCode() {
        return customerCurrencyCode;
    }

    public void setCustomerCurrencyCode(String customerCurrencyCode) {
        this.customerCurrencyCode = customerCurrencyCode;
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(Object customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public long getDebtorNumber() {
        return debtorNumber;
    }

    public void setDebtorNumber(long debtorNumber) {
        this.debtorNumber = debtorNumber;
    }

    public Object getDeliverFrom() {
        return deliverFrom;
    }

    public void setDeliverFrom(Object deliverFrom) {
        this.deliverFrom = deliverFrom;
    }

    public double getDirectSalesHandlingCharge() {
        return directSalesHandlingCharge;
    }

    public void setDirectSalesHandlingCharge(double directSalesHandlingCharge) {
        this.directSalesHandlingCharge = directSalesHandlingCharge;
    }

    public double getDirectSalesHandlingChargePerc() {
        return directSalesHandlingChargePerc;
    }

    public void setDirectSalesHandlingChargePerc(double directSalesHandlingChargePerc) {
        this.directSalesHandlingChargePerc = directSalesHandlingChargePerc;
    }

    public Date getExpectedCompleteDate() {
        return expectedCompleteDate;
    }

    public void setExpectedCompleteDate(Date expectedCompleteDate) {
        this.expectedCompleteDate = expectedCompleteDate;
    }

    public Object getHistoryPickListNumbers() {
        return historyPickListNumbers;
    }

    public void setHistoryPickListNumbers(Object historyPickListNumbers) {
        this.historyPickListNumbers = historyPickListNumbers;
    }

    public Status getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Status invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public Date getNeededDate() {
        return neededDate;
    }

    public void setNeededDate(Date neededDate) {
        this.neededDate = neededDate;
    }

    public Object getOpportunity() {
        return opportunity;
    }

    public void setOpportunity(Object opportunity) {
        this.opportunity = opportunity;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getProcessingStockRoomCode() {
        return processingStockRoomCode;
    }

    public void setProcessingStockRoomCode(String processingStockRoomCode) {
        this.processingStockRoomCode = processingStockRoomCode;
    }

    public String getProcessingStockRoomName() {
        return processingStockRoomName;
    }

    public void setProcessingStockRoomName(String processingStockRoomName) {
        this.processingStockRoomName = processingStockRoomName;
    }

    public int getQuantityBeingPacked() {
        return quantityBeingPacked;
    }

    public void setQuantityBeingPacked(int quantityBeingPacked) {
        this.quantityBeingPacked = quantityBeingPacked;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public int getQuantityPacked() {
        return quantityPacked;
    }

    public void setQuantityPacked(int quantityPacked) {
        this.quantityPacked = quantityPacked;
    }

    public long getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(long referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalesEmployee1Name() {
        return salesEmployee1Name;
    }

    public void setSalesEmployee1Name(String salesEmployee1Name) {
        this.salesEmployee1Name = salesEmployee1Name;
    }

    public double getTotalNetAmount() {
        return totalNetAmount;
    }

    public void setTotalNetAmount(double totalNetAmount) {
        this.totalNetAmount = totalNetAmount;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isDirectInvoice() {
        return directInvoice;
    }

    public void setDirectInvoice(boolean directInvoice) {
        this.directInvoice = directInvoice;
    }

    public boolean isMountingOrderSales() {
        return mountingOrderSales;
    }

    public void setMountingOrderSales(boolean mountingOrderSales) {
        this.mountingOrderSales = mountingOrderSales;
    }

    public boolean isOffer() {
        return offer;
    }

    public void setOffer(boolean offer) {
        this.offer = offer;
    }

    public boolean isPickListPrinted() {
        return pickListPrinted;
    }

    public void setPickListPrinted(boolean pickListPrinted) {
        this.pickListPrinted = pickListPrinted;
    }

    public boolean isSalesWearers() {
        return salesWearers;
    }

    public void setSalesWearers(boolean salesWearers) {
        this.salesWearers = salesWearers;
    }
}
