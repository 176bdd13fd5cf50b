package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductListPerCustomerExtended extends PersistentObject {

    private Object deliveredAmountPerDayOfWeek;
    private Object product;
    private Object finishingMethod;
    private Object sizeDefinition;
    private Object chargeableCirculatingInventory;
    private Object delAmtAvgLast4Weeks;
    private Object loansQty;
    private Object minimumTurnAroundValue;
    private Object outstandingOrders;
    private Object permanentCirculatingInventory;
    private Object totalDelAmtLastWeek;
    private boolean inactiveLast4Weeks;

    public ProductListPerCustomerExtended() {
        this(-1);
    }

    public ProductListPerCustomerExtended(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getDeliveredAmountPerDayOfWeek() {
        return deliveredAmountPerDayOfWeek;
    }

    public Object getProduct() {
        return product;
    }

    public Object getFinishingMethod() {
        return finishingMethod;
    }

    public Object getSizeDefinition() {
        return sizeDefinition;
    }

    public Object getChargeableCirculatingInventory() {
        return chargeableCirculatingInventory;
    }

    public Object getDelAmtAvgLast4Weeks() {
        return delAmtAvgLast4Weeks;
    }

    public Object getLoansQty() {
        return loansQty;
    }

    public Object getMinimumTurnAroundValue() {
        return minimumTurnAroundValue;
    }

    public Object getOutstandingOrders() {
        return outstandingOrders;
    }

    public Object getPermanentCirculatingInventory() {
        return permanentCirculatingInventory;
    }

    public Object getTotalDelAmtLastWeek() {
        return totalDelAmtLastWeek;
    }

    public boolean isInactiveLast4Weeks() {
        return inactiveLast4Weeks;
    }
}
