/*
 * Data record of one issue of an item to a wearer: what was issued (item, product, size, requested
 * grade), why (reason code), through what (shipment list line, work order), to whom (customer,
 * wearer employment), and how it is charged (quantity, status, amount, cost center, invoiced
 * business unit). IssueHistoryTableRowHelper reads it to fill one row of the issue history table.
 * Product, size, wearer employment, primary ID, customer and status can be set; the other fields
 * have getters alone.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

/** One issue of an item to a wearer. */
public class IssueHistory extends PersistentObject {

    /**
     * May be null; the issue table then falls back to the primaryID field for the ID column.
     */
    private UniqueItem uniqueItem;
    private Product product;
    private SizeDefinition sizeDefinition;
    private ReasonCode reasonCode;
    private QualityGrade requestedGrade;
    private ShipmentListLine shipmentListLine;
    private WearerEmployment wearerEmployment;
    private WorkOrder workOrder;
    /**
     * Separate from inCircDate; the issue table shows only inCircDate, in its first column.
     */
    private Date assignDate;
    private Date inCircDate;
    /**
     * Copy of the item's ID, used in the table only when no unique item is linked.
     */
    private String primaryID;
    private Customer customer;
    private int quantity;
    /**
     * Charge status code, rendered as text by RepairHistoryTableRowHelper.chargeStatus in column
     * 11 of the issue table.
     */
    private int status;
    private BusinessUnit invoicedBusinessUnit;
    /**
     * Charge amount, returned unchanged as a double in column 16.
     */
    private double amount;
    private CostCenter costCenter;

    public UniqueItem getUniqueItem() {
        return uniqueItem;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public QualityGrade getRequestedGrade() {
        return requestedGrade;
    }

    public ShipmentListLine getShipmentListLine() {
        return shipmentListLine;
    }

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public Date getAssignDate() {
        return assignDate;
    }

    public Date getInCircDate() {
        return inCircDate;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getQuantity() {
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

    public double getAmount() {
        return amount;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }
}
