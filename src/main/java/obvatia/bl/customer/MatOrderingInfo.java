/*
 * Persistent record with no fields of its own; its id goes straight to PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MatOrderingInfo extends PersistentObject {

    public MatOrderingInfo() {
        this(-1);
    }

    public MatOrderingInfo(long id) {
        super(id);
    }
}
