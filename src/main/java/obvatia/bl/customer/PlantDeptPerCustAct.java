package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;

public class PlantDeptPerCustAct extends PersistentObject {

    private Object internalBusinessUnit;
    private PlantDepartment plantDepartment;

    public PlantDeptPerCustAct() {
        this(-1);
    }

    public PlantDeptPerCustAct(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getInternalBusinessUnit() {
        return internalBusinessUnit;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }
}
