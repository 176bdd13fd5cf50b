/*
 * Pairs a size billing group with an int surcharge percentage as an IPOChild record whose db flag
 * is stored and returned as given.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class SizeBillGroupPerProdGroup extends PersistentObject implements IPOChild {

    private SizeBillingGroup sizeBillingGroup;
    /**
     * An int, so only whole percentages can be held.
     */
    private int surchargePercentage;
    private char dbFlag;

    public SizeBillingGroup getSizeBillingGroup() {
        return sizeBillingGroup;
    }

    public int getSurchargePercentage() {
        return surchargePercentage;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
