package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Timestamp;

/**
 * <p>Description: This class contains the PersistentObject ContainerRepairHistory.</p>
 */
public class ContainerRepairHistory
    extends PersistentObject {

  /**
   * Stored values for the status field; 0 is also the default of an unset int.
   */
  public static final int STATUS_CHARGE = 0;
  public static final int STATUS_FREE_OF_CHARGE = 1;
  public static final int STATUS_CHARGE_CANCELLED = 2;
  public static final int STATUS_NO_REPAIR_CHARGE =  3;

  /**
   * Field names used for table access.
   */
  public static final String REPAIRTIMESTAMP = "repairTimestamp";
  public static final String INVOICEHEADER_ID = "invoiceHeaderID";
  public static final String INVOICENUMBER = "invoiceNumber";
  public static final String STATUS = "status";
  public static final String INVOICEDBUSINESSUNIT = "invoicedBusinessUnit";
  public static final String CUSTOMER = "customer";
  public static final String CONTAINER = "container";
  public static final String CONTAINER_TYPE = "containertype";
  public static final String CONTAINER_REPAIR_TYPE = "containerrepairtype";

  private BusinessUnit businessUnit;
  private ContainerRepairType containerRepairType;
  private Container container;
  private ContainerType containerType;

  private Timestamp repairTimestamp;
  /**
   * Minutes as entered, kept apart from calculatedMinutes.
   */
  private int minutes;
  /**
   * Minutes after any calculation.
   */
  private int calculatedMinutes;
  private int quantity;

  private Customer customer;
  private boolean customerOwned;
  private DistributionPoint distributionPoint;
  private CostCenter costCenter;

  private BusinessUnit invoiceBusinessUnit;
  private InvoiceHeader invoiceHeader;
  /**
   * Price per repair unit, apart from the per-minute price below.
   */
  private double unitPrice;
  private double pricePerMinute;
  /**
   * Step size in minutes; it starts at 1.
   */
  private int timeIncrement;
  /**
   * Charged total, stored as given; nothing in this class calculates it from price, minutes or
   * quantity.
   */
  private double amount;
  /**
   * One of the STATUS_ constants above; the setter accepts any int without checking.
   */
  private int status;
  /**
   * ID of the creating system user; 0 until it is set.
   */
  private long creationSystemUserID;
  private Timestamp creationTimestamp;

  /**
    * Creates a new ContainerRepairHistory with the default ID (unknown/-1)
    */
  public ContainerRepairHistory() {
    this(-1L);
  }

  /**
   * Creates a new ContainerRepairHistory with the given ID
   * @param id ID
   */
  public ContainerRepairHistory(long id) {
    super(id);
    fillDefaultValues();
  }

  /**
   * fillDefaultValues
   *
   * @see PersistentObject#fillDefaultValues()
   */
  public void fillDefaultValues() {
    // Minutes, calculated minutes, quantity and time increment start at 1, not 0, so an unfilled
    // record still counts as one unit of one minute. Prices, amount and status keep their Java
    // default of zero.
    this.minutes = 1;
    this.calculatedMinutes = 1;
    this.quantity = 1;
    this.timeIncrement = 1;
  }

  /**
   * getBusinessUnit
   *
   * @return BusinessUnit
   */
  public BusinessUnit getBusinessUnit() {

    return this.businessUnit;
  }

  /**
   * setBusinessUnit
   *
   * @param businessUnit BusinessUnit
   */
  public void setBusinessUnit(BusinessUnit businessUnit) {
    this.businessUnit = businessUnit;
  }

  /**
   * getContainerRepairType
   *
   * @return ContainerRepairType
   */
  public ContainerRepairType getContainerRepairType() {

    return this.containerRepairType;
  }

  /**
   * setContainerRepairType
   *
   * @param containerRepairType ContainerRepairType
   */
  public void setContainerRepairType(ContainerRepairType containerRepairType) {
    this.containerRepairType = containerRepairType;
  }

  /**
   * getContainer
   *
   * @return Container
   */
  public Container getContainer() {

    return this.container;
  }

  /**
   * setContainer
   *
   * @param container Container
   */
  public void setContainer(Container container) {
    this.container = container;
  }

  /**
   * getRepairTimestamp
   *
   * @return Timestamp
   */
  public Timestamp getRepairTimestamp() {

    return this.repairTimestamp;
  }

  /**
   * setRepairTimestamp
   *
   * @param repairTimestamp Timestamp
   */
  public void setRepairTimestamp(Timestamp repairTimestamp) {
    this.repairTimestamp = repairTimestamp;
  }

  /**
   * getMinutes
   *
   * @return int
   */
  public int getMinutes() {

    return this.minutes;
  }

  /**
   * setMinutes
   *
   * @param minutes int
   */
  public void setMinutes(int minutes) {
    this.minutes = minutes;
  }

  /**
   * getCalculatedMinutes
   *
   * @return int
   */
  public int getCalculatedMinutes() {

    return this.calculatedMinutes;
  }

  /**
   * setCalculatedMinutes
   *
   * @param calculatedMinutes int
   */
  public void setCalculatedMinutes(int calculatedMinutes) {
    this.calculatedMinutes = calculatedMinutes;
  }

  /**
   * getQuantity
   *
   * @return int
   */
  public int getQuantity() {

    return this.quantity;
  }

  /**
   * setQuantity
   *
   * @param quantity int
   */
  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  /**
   * getCustomer
   *
   * @return Customer
   */
  public Customer getCustomer() {

    return this.customer;
  }

  /**
   * setCustomer
   *
   * @param customer Customer
   */
  public void setCustomer(Customer customer) {
    this.customer = customer;
  }

  /**
   * isCustomerOwned
   *
   * @return boolean
   */
  public boolean isCustomerOwned() {

    return this.customerOwned;
  }

  /**
   * setCustomerOwned
   *
   * @param customerOwned boolean
   */
  public void setCustomerOwned(boolean customerOwned) {
    this.customerOwned = customerOwned;
  }

  /**
   * getDistributionPoint
   *
   * @return DistributionPoint
   */
  public DistributionPoint getDistributionPoint() {

    return this.distributionPoint;
  }

  /**
   * setDistributionPoint
   *
   * @param distributionPoint DistributionPoint
   */
  public void setDistributionPoint(DistributionPoint distributionPoint) {
    this.distributionPoint = distributionPoint;
  }

  /**
   * getCostCenter
   *
   * @return CostCenter
   */
  public CostCenter getCostCenter() {

    return this.costCenter;
  }

  /**
   * setCostCenter
   *
   * @param costCenter CostCenter
   */
  public void setCostCenter(CostCenter costCenter) {
    this.costCenter = costCenter;
  }

  /**
   * getInvoiceBusinessUnit
   *
   * @return BusinessUnit
   */
  public BusinessUnit getInvoiceBusinessUnit() {

    return this.invoiceBusinessUnit;
  }

  /**
   * setInvoiceBusinessUnit
   *
   * @param invoiceBusinessUnit BusinessUnit
   */
  public void setInvoiceBusinessUnit(BusinessUnit invoiceBusinessUnit) {
    this.invoiceBusinessUnit = invoiceBusinessUnit;
  }

  /**
   * getInvoiceHeader
   *
   * @return InvoiceHeader
   */
  public InvoiceHeader getInvoiceHeader() {

    return this.invoiceHeader;
  }

  /**
   * setInvoiceHeader
   *
   * @param invoiceHeader InvoiceHeader
   */
  public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
    this.invoiceHeader = invoiceHeader;
  }

  /**
   * getUnitPrice
   *
   * @return double
   */
  public double getUnitPrice() {

    return this.unitPrice;
  }

  /**
   * setUnitPrice
   *
   * @param unitPrice double
   */
  public void setUnitPrice(double unitPrice) {
    this.unitPrice = unitPrice;
  }

  /**
   * getPricePerMinute
   *
   * @return double
   */
  public double getPricePerMinute() {

    return this.pricePerMinute;
  }

  /**
   * setPricePerMinute
   *
   * @param pricePerMinute double
   */
  public void setPricePerMinute(double pricePerMinute) {
    this.pricePerMinute = pricePerMinute;
  }

  /**
   * getTimeIncrement
   *
   * @return int
   */
  public int getTimeIncrement() {

    return this.timeIncrement;
  }

  /**
   * setTimeIncrement
   *
   * @param timeIncrement int
   */
  public void setTimeIncrement(int timeIncrement) {
    this.timeIncrement = timeIncrement;
  }

  /**
   * getAmount
   *
   * @return double
   */
  public double getAmount() {

    return this.amount;
  }

  /**
   * setAmount
   *
   * @param amount double
   */
  public void setAmount(double amount) {
    this.amount = amount;
  }

  /**
   * getStatus
   *
   * @return int
   */
  public int getStatus() {

    return this.status;
  }

  /**
   * setStatus
   *
   * @param status int
   */
  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Get ID of the SystemUser who created this ContainerRepairHistory record
   * @return ID of the SystemUser who created this ContainerRepairHistory record
   */
  public long getCreationSystemUserID() {
    return this.creationSystemUserID;
  }

  /**
   * Set ID of the SystemUser who created this ContainerRepairHistory record
   * @param creationSystemUserID ID of the SystemUser who created this ContainerRepairHistory record
   */
  public void setCreationSystemUserID(long creationSystemUserID) {
    this.creationSystemUserID = creationSystemUserID;
  }

  /**
   * Return Timestamp when this ContainerRepairHistory record was created
   * @return Timestamp when this ContainerRepairHistory record was created
   */
  public Timestamp getCreationTimestamp() {
    return this.creationTimestamp;
  }

  /**
   * Set Timestamp when this ContainerRepairHistory record was created
   * @param creationTimestamp Timestamp when this ContainerRepairHistory record was created
   */
  public void setCreationTimestamp(Timestamp creationTimestamp) {
    this.creationTimestamp = creationTimestamp;
  }

  /**
   * getContainerType
   *
   * @return ContainerType
   */
  public ContainerType getContainerType() {

    return this.containerType;
  }

  /**
   * setContainerType
   *
   * @param containerType ContainerType
   */
  public void setContainerType(ContainerType containerType) {
    this.containerType = containerType;
  }
}
