/*
 * Records one repair: its type, quantity and date, the minutes spent and the prices (per minute,
 * per unit, total amount in a currency), a charge status, and what it concerns (customer, wearer
 * employment, distribution point, cost center, item, product, supplier, business units).
 * RepairHistoryTableRowHelper turns an instance into table cells and null-checks every reference
 * it reads, so any of them may be absent. Nearly all fields have both accessors, and no value is
 * derived from another.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;
import obvatia.bl.product.Supplier;

import java.sql.Timestamp;

/** One repair done on an item or for a customer, with its price and charge status. */
public class RepairHistory extends PersistentObject implements IPOChild {

    private char dbFlag;
    private RepairType repairType;
    private int quantity;
    private Timestamp repairDate;
    /**
     * A double; the table shows it through Math.round as an int, e.g. 12.5 appears as 13 and 12.4
     * as 12.
     */
    private double minutes;
    /**
     * May be null; the table then shows this record's own primaryID instead of the item's.
     */
    private UniqueItem uniqueItem;
    /**
     * Has no setter here and reads 0 while unassigned.
     */
    private long invoiceHeaderID;
    private boolean customerOwned;
    private Product product;
    /**
     * The table shows it through chargeStatus, which has texts for 0 to 3 and gives null for any
     * other value.
     */
    private int status;
    private WearerEmployment wearerEmployment;
    /**
     * Stored as set; changing minutes, pricePerMinute, unitPrice or quantity does not touch it, so
     * it can disagree with them unless the caller updates it too.
     */
    private double amount;
    /**
     * Separate from invoicedBusinessUnit; the table shows only the invoiced one.
     */
    private BusinessUnit businessUnit;
    private Currency currency;
    private Customer customer;
    /**
     * day, week and year are stored as three ints beside repairDate, and setting repairDate does
     * not update them.
     */
    private int day;
    private DistributionPoint distributionPoint;
    private BusinessUnit invoicedBusinessUnit;
    private double pricePerMinute;
    private String primaryID;
    private Supplier supplier;
    private double unitPrice;
    private int week;
    private int year;
    private boolean pool;
    /**
     * Getter only; the table null-checks it before reading its code and description.
     */
    private CostCenter costCenter;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public RepairType getRepairType() {
        return repairType;
    }

    public void setRepairType(RepairType repairType) {
        this.repairType = repairType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Timestamp getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(Timestamp repairDate) {
        this.repairDate = repairDate;
    }

    public double getMinutes() {
        return minutes;
    }

    public void setMinutes(double minutes) {
        this.minutes = minutes;
    }

    public UniqueItem getUniqueItem() {
        return uniqueItem;
    }

    public void setUniqueItem(UniqueItem uniqueItem) {
        this.uniqueItem = uniqueItem;
    }

    public long getInvoiceHeaderID() {
        return invoiceHeaderID;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public BusinessUnit getInvoicedBusinessUnit() {
        return invoicedBusinessUnit;
    }

    public void setInvoicedBusinessUnit(BusinessUnit invoicedBusinessUnit) {
        this.invoicedBusinessUnit = invoicedBusinessUnit;
    }

    public double getPricePerMinute() {
        return pricePerMinute;
    }

    public void setPricePerMinute(double pricePerMinute) {
        this.pricePerMinute = pricePerMinute;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setPool(boolean pool) {
        this.pool = pool;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }
}
