/*
 * A persistent object with no fields of its own; the no-argument constructor passes -1 as the id.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerExchangeCharge extends PersistentObject {

    public CustomerExchangeCharge() {
        this(-1);
    }

    public CustomerExchangeCharge(long id) {
        super(id);
    }
}
