/*
 * Holds a customer's budget protection settings: three percentages stored as doubles and five
 * garment flags. All of them are read-only here and start at 0.0 or false. The no-argument
 * constructor hands -1 to the id constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerBudgetProtection extends PersistentObject {

    private double materialLossPercentage;
    private boolean garmentLoss;
    /**
     * The getter for this field is spelled getMBYOPercentage in capitals, so bean-style property
     * lookup sees the property as MBYOPercentage rather than under the field's name.
     */
    private double mbyoPercentage;
    private double materialMaintenancePercentage;
    private boolean garmentEmblem;
    private boolean garmentMaintenance;
    private boolean garmentRepair;
    private boolean garmentSetup;

    public CustomerBudgetProtection() {
        this(-1);
    }

    public CustomerBudgetProtection(long id) {
        super(id);
    }

    public double getMaterialLossPercentage() {
        return materialLossPercentage;
    }

    public boolean isGarmentLoss() {
        return garmentLoss;
    }

    public double getMBYOPercentage() {
        return mbyoPercentage;
    }

    public double getMaterialMaintenancePercentage() {
        return materialMaintenancePercentage;
    }

    public boolean isGarmentEmblem() {
        return garmentEmblem;
    }

    public boolean isGarmentMaintenance() {
        return garmentMaintenance;
    }

    public boolean isGarmentRepair() {
        return garmentRepair;
    }

    public boolean isGarmentSetup() {
        return garmentSetup;
    }
}
