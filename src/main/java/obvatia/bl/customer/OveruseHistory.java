/*
 * Stores, for one packing note line, the contract, delivered, comparison and overuse quantities as
 * ints, read-only through getters; nothing in this class computes overuseQty from the others.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.PackingNoteLine;

public class OveruseHistory extends PersistentObject {

    private PackingNoteLine packingNoteLine;
    private int comparisonQty;
    private int contractQty;
    private int deliveredQty;
    private int overuseQty;

    public OveruseHistory() {
        this(-1);
    }

    public OveruseHistory(long id) {
        super(id);
    }

    public PackingNoteLine getPackingNoteLine() {
        return packingNoteLine;
    }

    public int getComparisonQty() {
        return comparisonQty;
    }

    public int getContractQty() {
        return contractQty;
    }

    public int getDeliveredQty() {
        return deliveredQty;
    }

    public int getOveruseQty() {
        return overuseQty;
    }
}
