package obvatia.bl.erp;

/**
 * A department as imported from the ERP system.
 */
public class Erp_I_Department extends ErpObject {

    private boolean parentExists;
    /**
     * Cost center and customer are linked by code and number, not by object.
     */
    private String costCenterCode;
    private long customerNumber;
    private long departmentNumber;
    /**
     * departmentNumber_old is kept beside the current number; nothing here compares them.
     */
    private long departmentNumber_old;
    private String description;

    public Erp_I_Department() {
        this(-1);
    }

    public Erp_I_Department(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public long getDepartmentNumber_old() {
        return departmentNumber_old;
    }

    public String getDescription() {
        return description;
    }
}
