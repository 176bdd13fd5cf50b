/*
 * Holds one change to the rental quantity of a distribution point product list line. It carries
 * the date and quantity, origin and reason code, the related delivery variation and mounting
 * order, two sales employees, mounting and expiration dates, two quit mat counts, a remark, a
 * sales price and several flags. Every member shown after the constructors is a getter, so the
 * values are only read through this class.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.DeliveryVariations;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.Employee;

import java.sql.Date;

/**
 * A change of the rental quantity of a consumption point product list line.
 */
public class RentalQuantityAdjustment extends PersistentObject {

    private DeliveryVariations deliveryVariation;
    private WorkOrder mountingOrder;
    /**
     * java.sql.Date, the JDBC date type; the other date fields use the same type.
     */
    private Date adjustmentDate;
    /**
     * Plain int, and nothing here limits its sign or range.
     */
    private int quantity;
    /**
     * An int code whose values this class does not check.
     */
    private int origin;
    private ReasonCode reasonCode;
    private ProductListPerDistributionPoint productListPerDistributionPoint;
    private int quantityFirstDelivery;
    private Employee salesEmployee2;
    private Employee salesPerson;
    private boolean sampleItem;
    private Date actualMountingDate;
    private Date desiredMountingDate;
    private Date expirationDate;
    /**
     * quitMatsFlagged and quitMatsToBeFlagged are separate ints, and no rule here links them.
     */
    private int quitMatsFlagged;
    private int quitMatsToBeFlagged;
    private String remark;
    /**
     * A double, so decimal amounts are held in binary floating point and may not be exact.
     */
    private double salesPrice;
    private boolean autoBillOnExpirationDate;
    private boolean salesItem;
    private boolean startService;
    private boolean toBeMounted;

    public RentalQuantityAdjustment() {
        // Passes -1 as the id through the long constructor to PersistentObject.
        this(-1);
    }

    public RentalQuantityAdjustment(long id) {
        super(id);
    }

    public DeliveryVariations getDeliveryVariation() {
        return deliveryVariation;
    }

    public WorkOrder getMountingOrder() {
        return mountingOrder;
    }

    public Date getAdjustmentDate() {
        return adjustmentDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getOrigin() {
        return origin;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public ProductListPerDistributionPoint getProductListPerDistributionPoint() {
        return productListPerDistributionPoint;
    }

    public int getQuantityFirstDelivery() {
        return quantityFirstDelivery;
    }

    public Employee getSalesEmployee2() {
        return salesEmployee2;
    }

    public Employee getSalesPerson() {
        return salesPerson;
    }

    public boolean isSampleItem() {
        return sampleItem;
    }

    public Date getActualMountingDate() {
        return actualMountingDate;
    }

    public Date getDesiredMountingDate() {
        return desiredMountingDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public int getQuitMatsFlagged() {
        return quitMatsFlagged;
    }

    public int getQuitMatsToBeFlagged() {
        return quitMatsToBeFlagged;
    }

    public String getRemark() {
        return remark;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public boolean isAutoBillOnExpirationDate() {
        return autoBillOnExpirationDate;
    }

    public boolean isSalesItem() {
        return salesItem;
    }

    public boolean isStartService() {
        return startService;
    }

    public boolean isToBeMounted() {
        return toBeMounted;
    }
}
