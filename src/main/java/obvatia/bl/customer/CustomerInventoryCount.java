/*
 * Persistent inventory count record that carries only an ID; the no-argument constructor passes -1
 * as that ID.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInventoryCount extends PersistentObject {

    public CustomerInventoryCount() {
        this(-1);
    }

    public CustomerInventoryCount(long id) {
        super(id);
    }
}
