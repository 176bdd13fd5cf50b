/*
 * Persistent record with no fields; the no-arg constructor passes -1 as the id.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PatientDay extends PersistentObject {

    public PatientDay() {
        this(-1);
    }

    public PatientDay(long id) {
        super(id);
    }
}
