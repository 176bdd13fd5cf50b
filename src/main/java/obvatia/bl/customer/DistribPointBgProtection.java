/*
 * Holds eight independent yes/no switches for a department: garment emblem, loss, maintenance,
 * repair and setup, mbyoProtection, and material loss and maintenance. Every switch starts false
 * and has its own getter and setter, and no method ties one switch to another.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DistribPointBgProtection extends PersistentObject {

    /**
     * setDepartment stores the reference, and no getter returns it.
     */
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

    public boolean isGarmentEmblem() {
        return garmentEmblem;
    }

    public void setGarmentEmblem(boolean garmentEmblem) {
        this.garmentEmblem = garmentEmblem;
    }

    public boolean isGarmentLoss() {
        return garmentLoss;
    }

    public void setGarmentLoss(boolean garmentLoss) {
        this.garmentLoss = garmentLoss;
    }

    public boolean isGarmentMaintenance() {
        return garmentMaintenance;
    }

    public void setGarmentMaintenance(boolean garmentMaintenance) {
        this.garmentMaintenance = garmentMaintenance;
    }

    public boolean isGarmentRepair() {
        return garmentRepair;
    }

    public void setGarmentRepair(boolean garmentRepair) {
        this.garmentRepair = garmentRepair;
    }

    public boolean isGarmentSetup() {
        return garmentSetup;
    }

    public void setGarmentSetup(boolean garmentSetup) {
        this.garmentSetup = garmentSetup;
    }

    /**
     * The accessors spell the name in capitals as isMBYOProtection and setMBYOProtection. Under
     * JavaBeans naming the property is therefore MBYOProtection, which matters to any code that
     * looks it up by name.
     */
    public boolean isMBYOProtection() {
        return mbyoProtection;
    }

    public void setMBYOProtection(boolean mbyoProtection) {
        this.mbyoProtection = mbyoProtection;
    }

    public boolean isMaterialLoss() {
        return materialLoss;
    }

    public void setMaterialLoss(boolean materialLoss) {
        this.materialLoss = materialLoss;
    }

    public boolean isMaterialMaintenance() {
        return materialMaintenance;
    }

    public void setMaterialMaintenance(boolean materialMaintenance) {
        this.materialMaintenance = materialMaintenance;
    }
}
