package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerBudgetProtection extends PersistentObject {

    private Object materialLossPercentage;
    private boolean garmentLoss;
    private Object mbyoPercentage;
    private Object materialMaintenancePercentage;
    private boolean garmentEmblem;
    private boolean garmentMaintenance;
    private boolean garmentRepair;
    private boolean garmentSetup;

    public CustomerBudgetProtection() {
        this(-1);
    }

    public CustomerBudgetProtection(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getMaterialLossPercentage() {
        return materialLossPercentage;
    }

    public boolean isGarmentLoss() {
        return garmentLoss;
    }

    public Object getMBYOPercentage() {
        return mbyoPercentage;
    }

    public Object getMaterialMaintenancePercentage() {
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
