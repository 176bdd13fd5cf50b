package obvatia.bl.erp;

public class Erp_I_Department extends ErpObject {

    private String costCenterCode;
    private Object customerNumber;
    private Object departmentNumber;
    private Object departmentNumber_old;
    private String description;

    public Erp_I_Department() {
        this(-1);
    }

    public Erp_I_Department(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
    }


    @Override
    public boolean isParentExists() {
        return false;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public Object getDepartmentNumber() {
        return departmentNumber;
    }

    public Object getDepartmentNumber_old() {
        return departmentNumber_old;
    }

    public String getDescription() {
        return description;
    }
}
