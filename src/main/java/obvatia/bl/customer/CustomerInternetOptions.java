/*
 * Holds two int web options, gasaLockerFeedScan and maxOrderQtyWeb. Both are read-only here and
 * start at 0.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInternetOptions extends PersistentObject {

    private int gasaLockerFeedScan;
    private int maxOrderQtyWeb;

    public CustomerInternetOptions() {
        this(-1);
    }

    public CustomerInternetOptions(long id) {
        super(id);
    }

    public int getGasaLockerFeedScan() {
        return gasaLockerFeedScan;
    }

    public int getMaxOrderQtyWeb() {
        return maxOrderQtyWeb;
    }
}
