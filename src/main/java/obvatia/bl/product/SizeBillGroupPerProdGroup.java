package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SizeBillGroupPerProdGroup extends PersistentObject {

    private SizeBillingGroup sizeBillingGroup;
    private int surchargePercentage;

    public SizeBillingGroup getSizeBillingGroup() {
        return sizeBillingGroup;
    }

    public void setSizeBillingGroup(SizeBillingGroup sizeBillingGroup) {
        this.sizeBillingGroup = sizeBillingGroup;
    }

    public int getSurchargePercentage() {
        return surchargePercentage;
    }

    public void setSurchargePercentage(int surchargePercentage) {
        this.surchargePercentage = surchargePercentage;
    }
}
