package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DistribPointBgProtection extends PersistentObject {

    private Department department;

    public DistribPointBgProtection() {
        this(-1);
    }

    public DistribPointBgProtection(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public void setDepartment(Department department) {
        this.department = department;
    }
}
