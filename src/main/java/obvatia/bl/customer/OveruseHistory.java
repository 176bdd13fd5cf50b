package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class OveruseHistory extends PersistentObject {

    private Object packingNoteLine;
    private Object comparisonQty;
    private Object contractQty;
    private Object deliveredQty;
    private Object overuseQty;

    public OveruseHistory() {
        this(-1);
    }

    public OveruseHistory(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getPackingNoteLine() {
        return packingNoteLine;
    }

    public Object getComparisonQty() {
        return comparisonQty;
    }

    public Object getContractQty() {
        return contractQty;
    }

    public Object getDeliveredQty() {
        return deliveredQty;
    }

    public Object getOveruseQty() {
        return overuseQty;
    }
}
