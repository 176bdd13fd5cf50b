/*
 * Data record of one emblem charge on an item, kept as the customer, wearer employment, item,
 * products, cost center, reason code, invoiced business unit, quantity, status and amount.
 * EmblemHistoryTableRowHelper reads these getters to fill one row of the emblem history table.
 * Only customer, wearer employment, product, status and description can be set through this class;
 * the other fields have getters alone.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;

import java.sql.Date;

/** One emblem put on an item, with its price and charge status. */
public class EmblemHistory extends PersistentObject {

    /**
     * Null is allowed; the table helper then leaves the customer number and name cells empty.
     */
    private Customer customer;
    private WearerEmployment wearerEmployment;
    private UniqueItem uniqueItem;
    /**
     * Returned as a plain int and shown unchanged as a table cell.
     */
    private int emblemType;
    /**
     * Kept apart from emblemProduct; the table shows this one in columns 6 and 7 and emblemProduct
     * in columns 16 and 17.
     */
    private Product product;
    private long quantity;
    /**
     * Charge status code; the table helper turns it into text through
     * RepairHistoryTableRowHelper.chargeStatus.
     */
    private int status;
    private BusinessUnit invoicedBusinessUnit;
    private Date issueDate;
    private String description;
    private Product emblemProduct;
    private CostCenter costCenter;
    private ReasonCode reasonCode;
    private double amount;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public UniqueItem getUniqueItem() {
        return uniqueItem;
    }

    public int getEmblemType() {
        return emblemType;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BusinessUnit getInvoicedBusinessUnit() {
        return invoicedBusinessUnit;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Product getEmblemProduct() {
        return emblemProduct;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public double getAmount() {
        return amount;
    }
}
