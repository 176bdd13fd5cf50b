/*
 * Ties a plant department to an internal business unit as a read-only persistent pair;
 * PlantDeptPerCustActDept extends it with a department.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;

public class PlantDeptPerCustAct extends PersistentObject {

    private BusinessUnit internalBusinessUnit;
    private PlantDepartment plantDepartment;

    public PlantDeptPerCustAct() {
        this(-1);
    }

    public PlantDeptPerCustAct(long id) {
        super(id);
    }

    public BusinessUnit getInternalBusinessUnit() {
        return internalBusinessUnit;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }
}
