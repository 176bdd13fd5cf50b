/*
 * A persistent object with no fields of its own; the no-argument constructor delegates with an id
 * of -1.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerCreditCard extends PersistentObject {

    public CustomerCreditCard() {
        this(-1);
    }

    public CustomerCreditCard(long id) {
        super(id);
    }
}
