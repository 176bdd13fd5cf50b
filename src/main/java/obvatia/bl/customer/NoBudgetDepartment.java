/*
 * Pairs a department with an inBudget flag that can be read and changed; the department is
 * read-only here, and the flag starts as false.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class NoBudgetDepartment extends PersistentObject {

    private Department deparment;
    private boolean inBudget;

    public NoBudgetDepartment() {
        this(-1);
    }

    public NoBudgetDepartment(long id) {
        super(id);
    }

    public Department getDeparment() {
        return deparment;
    }

    public boolean isInBudget() {
        return inBudget;
    }

    public void setInBudget(boolean inBudget) {
        this.inBudget = inBudget;
    }
}
