/*
 * Records one garment sale to a customer: when it happened, its price, quantity, amount, discount
 * and residual value, its status, and links to the customer, product, wearer, sales wearer, reason
 * code, cost centre, invoice and work order. GarmentSalesHistoryTableRowHelper turns these values
 * into table cells. Only the primary id, status, customer, product and wearer have setters.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Status;
import obvatia.bl.product.Product;

import java.sql.Timestamp;

/** A garment sold to a customer: the sale, its amounts and who and what it concerned. */
public class GarmentSalesHistory extends PersistentObject {

    /**
     * A text id that the table helper shows as its first column.
     */
    private String primaryID;
    /**
     * salesDate and the year, week and day fields are stored independently. Nothing here derives
     * one from the other.
     */
    private Timestamp salesDate;
    private boolean customerRelated;
    private double residualValuePercentage;
    private double salesPrice;
    private Status status;
    private int year;
    private int week;
    private int day;
    /**
     * quantity, salesPrice, discountPercentage and amount are stored side by side. amount is not
     * calculated from the others in this class.
     */
    private int quantity;
    private double amount;
    private Customer customer;
    private Product product;
    /**
     * Invoice and work order numbers are primitives. The table helper treats 0 as absent and shows
     * an empty cell for it.
     */
    private long invoiceHeaderNumber;
    private Wearer wearer;
    private long workOrderNumber;
    private ReasonCode reasonCode;
    private double discountPercentage;
    private CostCenter costCenter;
    /**
     * A separate SalesWearer next to the Wearer above. The table shows only its name, in the last
     * column.
     */
    private SalesWearer salesWearer;

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public Timestamp getSalesDate() {
        return salesDate;
    }

    public boolean isCustomerRelated() {
        return customerRelated;
    }

    public double getResidualValuePercentage() {
        return residualValuePercentage;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getYear() {
        return year;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getAmount() {
        return amount;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public long getInvoiceHeaderNumber() {
        return invoiceHeaderNumber;
    }

    public Wearer getWearer() {
        return wearer;
    }

    public void setWearer(Wearer wearer) {
        this.wearer = wearer;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public SalesWearer getSalesWearer() {
        return salesWearer;
    }
}
