/*
 * Persistent record holding a ranking and a priority, both read-only here and 0 unless they are
 * filled outside these constructors.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerRanking extends PersistentObject {

    private int ranking;
    private int priority;

    public CustomerRanking() {
        this(-1);
    }

    public CustomerRanking(long id) {
        super(id);
    }

    public int getRanking() {
        return ranking;
    }

    public int getPriority() {
        return priority;
    }
}
