/*
 * Holds one volume discount purchase price of a supplier product: a threshold quantity, the price,
 * an optional start date and a db flag, all exposed through IPOPrice.
 * SupplierProduct.getVolumeDiscountPriceForQuantity chooses among these by quantity and start
 * date.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.IPOPrice;

import java.sql.Date;

/** A supplier product's purchase price that applies from a given order quantity on. */
public class SupplierProdVolumeDiscountPrice extends PersistentObject implements IPOPrice {

    /**
     * A double threshold; the price applies once the ordered quantity reaches this value and the
     * start date has passed, and a null start date counts as already started.
     */
    private double quantity;
    private double price;
    private Date startDate;
    private char dbFlag;
    private PersistentObject parentPriceObject;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /** The supplier product that the price belongs to. */
    @Override
    public void setParentPriceObject(PersistentObject parentPriceObject) {
        this.parentPriceObject = parentPriceObject;
    }
}
