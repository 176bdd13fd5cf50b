/*
 * Persistent record with no fields of its own; both constructors only hand the id to
 * PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PLPCBudgetProtection extends PersistentObject {

    public PLPCBudgetProtection() {
        this(-1);
    }

    public PLPCBudgetProtection(long id) {
        super(id);
    }
}
