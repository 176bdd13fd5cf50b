/*
 * A persistent object with no fields of its own; it holds only the id passed to its constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class BudgetPerYearCustomer extends PersistentObject {

    public BudgetPerYearCustomer() {
        this(-1);
    }

    public BudgetPerYearCustomer(long id) {
        super(id);
    }
}
