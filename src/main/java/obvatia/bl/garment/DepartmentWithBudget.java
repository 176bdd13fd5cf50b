/*
 * Groups a department number and description with a cost center and a list of budgets, all stored
 * and returned as given.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;

import java.util.ArrayList;

/** A customer department with its budget. */
public class DepartmentWithBudget extends PersistentObject {

    /**
     * Raw ArrayList, so elements come back as Object and need casts; the setter keeps the caller's
     * list itself, and later changes to it show through getAllBudgets.
     */
    private ArrayList allBudgets;
    private CostCenter costCenter;
    private String description;
    private long number;

    public ArrayList getAllBudgets() {
        return allBudgets;
    }

    public void setAllBudgets(ArrayList allBudgets) {
        this.allBudgets = allBudgets;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
