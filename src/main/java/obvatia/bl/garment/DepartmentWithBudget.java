package obvatia.bl.garment;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;

public class DepartmentWithBudget extends PersistentObject {

    private ArrayList allBudgets;
    private CostCenter costCenter;
    private String description;
    private Object number;

    public DepartmentWithBudget() {
        this(-1);
    }

    public DepartmentWithBudget(long id) {
        super(id);
    }

    public ArrayList getAllBudgets() {
        return allBudgets;
    }

    public void setAllBudgets(ArrayList allBudgets) {
        this.allBudgets = allBudgets;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }
}
