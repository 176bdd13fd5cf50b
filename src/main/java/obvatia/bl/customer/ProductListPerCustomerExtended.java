/*
 * Extends a customer product line with delivery figures: product, finishing method and size,
 * amounts delivered per weekday, last-week total and 4-week average, circulating inventory and
 * loan counts, outstanding orders and an inactivity flag. Every member shown after the
 * constructors is a getter, so these values are read through this class but not changed.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class ProductListPerCustomerExtended extends PersistentObject {

    /**
     * The getter returns this array itself, not a copy, so a caller writing into it changes this
     * object; nothing here fixes the array's length.
     */
    private int[] deliveredAmountPerDayOfWeek;
    private Product product;
    private FinishingMethod finishingMethod;
    private SizeDefinition sizeDefinition;
    private int chargeableCirculatingInventory;
    private int delAmtAvgLast4Weeks;
    private int loansQty;
    /**
     * Held as a long, while the other counts are ints.
     */
    private long minimumTurnAroundValue;
    private int outstandingOrders;
    private int permanentCirculatingInventory;
    private int totalDelAmtLastWeek;
    private boolean inactiveLast4Weeks;

    public ProductListPerCustomerExtended() {
        this(-1);
    }

    public ProductListPerCustomerExtended(long id) {
        super(id);
    }

    public int[] getDeliveredAmountPerDayOfWeek() {
        return deliveredAmountPerDayOfWeek;
    }

    public Product getProduct() {
        return product;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public int getChargeableCirculatingInventory() {
        return chargeableCirculatingInventory;
    }

    public int getDelAmtAvgLast4Weeks() {
        return delAmtAvgLast4Weeks;
    }

    public int getLoansQty() {
        return loansQty;
    }

    public long getMinimumTurnAroundValue() {
        return minimumTurnAroundValue;
    }

    public int getOutstandingOrders() {
        return outstandingOrders;
    }

    public int getPermanentCirculatingInventory() {
        return permanentCirculatingInventory;
    }

    public int getTotalDelAmtLastWeek() {
        return totalDelAmtLastWeek;
    }

    public boolean isInactiveLast4Weeks() {
        return inactiveLast4Weeks;
    }
}
