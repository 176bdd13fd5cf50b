/*
 * A persistent object with no fields of its own; the default constructor passes -1 as the id.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerCashDelayCharge extends PersistentObject {

    public CustomerCashDelayCharge() {
        this(-1);
    }

    public CustomerCashDelayCharge(long id) {
        super(id);
    }
}
