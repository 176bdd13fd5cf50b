package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DistribPointBgProtection extends PersistentObject {

    private Department department;
    private boolean garmentEmblem;
    private boolean garmentLoss;
    private boolean garmentMaintenance;
    private boolean garmentRepair;
    private boolean garmentSetup;
    private boolean mbyoProtection;
    private boolean materialLoss;
    private boolean materialMaintenance;

    public DistribPointBgProtection() {
        this(-1);
    }

    public DistribPointBgProtection(long id) {
        super(id);
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setGarmentEmblem(boolean garmentEmblem) {
        this.garmentEmblem = garmentEmblem;
    }

    public void setGarmentLoss(boolean garmentLoss) {
        this.garmentLoss = garmentLoss;
    }

    public void setGarmentMaintenance(boolean garmentMaintenance) {
        this.garmentMaintenance = garmentMaintenance;
    }

    public void setGarmentRepair(boolean garmentRepair) {
        this.garmentRepair = garmentRepair;
    }

    public void setGarmentSetup(boolean garmentSetup) {
        this.garmentSetup = garmentSetup;
    }

    public void setMBYOProtection(boolean mbyoProtection) {
        this.mbyoProtection = mbyoProtection;
    }

    public void setMaterialLoss(boolean materialLoss) {
        this.materialLoss = materialLoss;
    }

    public void setMaterialMaintenance(boolean materialMaintenance) {
        this.materialMaintenance = materialMaintenance;
    }
}
