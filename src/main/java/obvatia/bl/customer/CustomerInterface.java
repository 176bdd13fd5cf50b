/*
 * Holds no data beyond PersistentObject; the default constructor delegates with -1.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInterface extends PersistentObject {

    public CustomerInterface() {
        this(-1);
    }

    public CustomerInterface(long id) {
        super(id);
    }
}
