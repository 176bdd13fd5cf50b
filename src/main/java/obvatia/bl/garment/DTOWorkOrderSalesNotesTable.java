/*
 * Holds one work order reduced to plain values for a sales notes table: code objects, names,
 * numbers, dates, quantities, amounts and flags, each kept in its own field and read back through
 * a getter. No method computes a value or ties one field to another. Whatever fills the object
 * decides every value, and each setter just replaces what is stored. Setters exist for only part
 * of the fields. Both constructors end in PersistentObject(long), so identity is handled by that
 * superclass.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.dto.DTOCode;

import java.sql.Date;
import java.sql.Timestamp;

/** One row of the sales notes table: a work order flattened to codes and texts. */
public class DTOWorkOrderSalesNotesTable extends PersistentObject {

    /**
     * Typed as OrderPriority rather than DTOCode, so unlike the other code fields it cannot take a
     * DTOCode; the getter and setter pass it through unchanged.
     */
    private OrderPriority dtoOrderPriority;
    private DTOCode dtoDistributionPoint;
    private String customerName;
    private DTOCode dtoCommunicationMethod;
    private DTOCode dtoDeliveryTerms;
    private DTOCode dtoDepartment;
    /**
     * Like the priority, the reason is held in its own type, ReasonCode, not in DTOCode.
     */
    private ReasonCode dtoReasonCode;
    private DTOCode dtoShipmentType;
    private DTOCode dtoWorkOrderReferenceNumber;
    /**
     * Primitive fields such as this start at 0 and the boolean fields at false, so an unset value
     * looks the same as a stored 0 or false; the object fields start at null. Nothing in the class
     * applies this number to totalNetAmount or checks it against customerCurrencyCode.
     */
    private int customerCurrencyDecimals;
    private int routeNumber;
    private long creationUserID;
    private DTOCode dtoDrivingDay;
    private long invoiceHeaderNumber;
    private long mountingOrderNumber;
    private long salesEmployee1Number;
    private String salesEmployee2Name;
    private long salesEmployee2Number;
    /**
     * Kept as a raw String and independent of invoiceStatus, which uses the Status type; setting
     * one never changes the other.
     */
    private String statusCode;
    private long workOrderNumber;
    /**
     * Pick list numbers are held in a single String, as is the history field below; the class does
     * no splitting or joining, so the format is whatever the filler wrote.
     */
    private String activePickListNumbers;
    private int availability;
    /**
     * Timestamp keeps a time of day with nanosecond precision, while the java.sql.Date fields such
     * as completionDate are meant to carry a date without time of day.
     */
    private Timestamp availabilityTimestamp;
    private Date completionDate;
    private String contactPersonName;
    /**
     * Boxed Integer, unlike the other numbers, so it can hold null; getContactPersonNumber returns
     * it as is, and unboxing a null result into an int throws NullPointerException.
     */
    private Integer contactPersonNumber;
    private String createdBy;
    private Timestamp creationTimestamp;
    private long creditWorkOrderNumber;
    private String customerCurrencyCode;
    private long customerNumber;
    private String debtorName;
    private long debtorNumber;
    private long deliverFrom;
    /**
     * Charge and percentage are separate doubles; neither is derived from the other or from
     * totalNetAmount here. As doubles they carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, so sums of them are not exact.
     */
    private double directSalesHandlingCharge;
    private double directSalesHandlingChargePerc;
    private Date expectedCompleteDate;
    private String historyPickListNumbers;
    private Status invoiceStatus;
    private Date neededDate;
    private String opportunity;
    private int origin;
    private String processingStockRoomCode;
    private String processingStockRoomName;
    /**
     * The three quantities are independent ints with getters only; nothing checks that packed plus
     * being packed stays within ordered, so any combination, negatives included, passes through as
     * filled in.
     */
    private int quantityBeingPacked;
    private int quantityOrdered;
    private int quantityPacked;
    private String referenceNumber;
    private String remark;
    private String salesEmployee1Name;
    private double totalNetAmount;
    private boolean blocked;
    private boolean directInvoice;
    private boolean mountingOrderSales;
    private boolean offer;
    private boolean pickListPrinted;
    private boolean salesWearers;

    /**
     * Chains to the id constructor with -1, so a row made without an id still goes through
     * PersistentObject(long) with that value.
     */
    public DTOWorkOrderSalesNotesTable() {
        this(-1);
    }

    /**
     * Passes the id straight to the superclass and sets no field of its own, so every field keeps
     * its default until a setter or other filler writes it.
     */
    public DTOWorkOrderSalesNotesTable(long id) {
        super(id);
    }

    public OrderPriority getDTOOrderPriority() {
        return dtoOrderPriority;
    }

    public void setDTOOrderPriority(OrderPriority dtoOrderPriority) {
        this.dtoOrderPriority = dtoOrderPriority;
    }

    public DTOCode getDTODistributionPoint() {
        return dtoDistributionPoint;
    }

    public void setDTODistributionPoint(DTOCode dtoDistributionPoint) {
        this.dtoDistributionPoint = dtoDistributionPoint;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public DTOCode getDTOCommunicationMethod() {
        return dtoCommunicationMethod;
    }

    /**
     * Delivery terms, like communication method and shipment type, have a getter but no setter
     * declared in this class.
     */
    public DTOCode getDTODeliveryTerms() {
        return dtoDeliveryTerms;
    }

    public DTOCode getDTODepartment() {
        return dtoDepartment;
    }

    public void setDTODepartment(DTOCode dtoDepartment) {
        this.dtoDepartment = dtoDepartment;
    }

    public ReasonCode getDTOReasonCode() {
        return dtoReasonCode;
    }

    public void setDTOReasonCode(ReasonCode dtoReasonCode) {
        this.dtoReasonCode = dtoReasonCode;
    }

    public DTOCode getDTOShipmentType() {
        return dtoShipmentType;
    }

    public DTOCode getDTOWorkOrderReferenceNumber() {
        return dtoWorkOrderReferenceNumber;
    }

    public void setDTOWorkOrderReferenceNumber(DTOCode dtoWorkOrderReferenceNumber) {
        this.dtoWorkOrderReferenceNumber = dtoWorkOrderReferenceNumber;
    }

    public int getCustomerCurrencyDecimals() {
        return customerCurrencyDecimals;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public long getCreationUserID() {
        return creationUserID;
    }

    public DTOCode getDTODrivingDay() {
        return dtoDrivingDay;
    }

    public long getInvoiceHeaderNumber() {
        return invoiceHeaderNumber;
    }

    public long getMountingOrderNumber() {
        return mountingOrderNumber;
    }

    public long getSalesEmployee1Number() {
        return salesEmployee1Number;
    }

    public String getSalesEmployee2Name() {
        return salesEmployee2Name;
    }

    public long getSalesEmployee2Number() {
        return salesEmployee2Number;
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

    /**
     * Stores any long without checks; creditWorkOrderNumber is a separate field and is not
     * compared with it.
     */
    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public String getActivePickListNumbers() {
        return activePickListNumbers;
    }

    public int getAvailability() {
        return availability;
    }

    public Timestamp getAvailabilityTimestamp() {
        return availabilityTimestamp;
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

    public Integer getContactPersonNumber() {
        return contactPersonNumber;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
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

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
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

    public long getDeliverFrom() {
        return deliverFrom;
    }

    public void setDeliverFrom(long deliverFrom) {
        this.deliverFrom = deliverFrom;
    }

    public double getDirectSalesHandlingCharge() {
        return directSalesHandlingCharge;
    }

    public double getDirectSalesHandlingChargePerc() {
        return directSalesHandlingChargePerc;
    }

    public Date getExpectedCompleteDate() {
        return expectedCompleteDate;
    }

    public void setExpectedCompleteDate(Date expectedCompleteDate) {
        this.expectedCompleteDate = expectedCompleteDate;
    }

    public String getHistoryPickListNumbers() {
        return historyPickListNumbers;
    }

    /**
     * Returns the same Status object held in the field, not a copy.
     */
    public Status getInvoiceStatus() {
        return invoiceStatus;
    }

    public Date getNeededDate() {
        return neededDate;
    }

    public void setNeededDate(Date neededDate) {
        this.neededDate = neededDate;
    }

    public String getOpportunity() {
        return opportunity;
    }

    public int getOrigin() {
        return origin;
    }

    /**
     * Origin is a bare int; the setter accepts any value, and the class gives no meaning to
     * particular numbers.
     */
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

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public int getQuantityPacked() {
        return quantityPacked;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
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

    public double getTotalNetAmount() {
        return totalNetAmount;
    }

    /**
     * Boolean flags use the is prefix, the JavaBeans form for boolean getters, while their setters
     * use set.
     */
    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isDirectInvoice() {
        return directInvoice;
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
