package obvatia.bl.customer;

import obvatia.dto.DTOCodeDesc;

/**
 * A plant department per customer activity, narrowed to one department of the customer.
 */
public class PlantDeptPerCustActDept extends PlantDeptPerCustAct {

    /**
     * The department is a code-and-description value, not a Department object.
     */
    private DTOCodeDesc department;

    public PlantDeptPerCustActDept() {
        this(-1);
    }

    public PlantDeptPerCustActDept(long id) {
        super(id);
    }

    public DTOCodeDesc getDepartment() {
        return department;
    }
}
