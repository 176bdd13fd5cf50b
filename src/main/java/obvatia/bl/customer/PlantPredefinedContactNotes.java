/*
 * Persistent record with no fields of its own; its constructors only route the id to
 * PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PlantPredefinedContactNotes extends PersistentObject {

    public PlantPredefinedContactNotes() {
        this(-1);
    }

    public PlantPredefinedContactNotes(long id) {
        super(id);
    }
}
