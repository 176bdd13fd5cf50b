/*
 * Persistent record with no fields of its own; only the id reaches PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class LostBusiness extends PersistentObject {

    public LostBusiness() {
        this(-1);
    }

    public LostBusiness(long id) {
        super(id);
    }
}
