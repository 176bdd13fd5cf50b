package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PlantDeptPerCustActDept extends PersistentObject {

    private Department department;

    public PlantDeptPerCustActDept() {
        this(-1);
    }

    public PlantDeptPerCustActDept(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Department getDepartment() {
        return department;
    }
}
