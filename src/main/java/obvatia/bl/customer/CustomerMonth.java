/*
 * Persistent record exposing a month value, which has no setter and stays 0 unless it is filled
 * outside these constructors.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerMonth extends PersistentObject {

    private int month;

    public CustomerMonth() {
        this(-1);
    }

    public CustomerMonth(long id) {
        super(id);
    }

    public int getMonth() {
        return month;
    }
}
