/*
 * Gives a short reference to a wearer employment: the wearer's name, search name and number, plus
 * the DistributionPointLink it delivers to. Only the wearer number can be set; the rest are
 * exposed through getters alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPointLink;

/** Compact reference to a wearer employment: the wearer and the distribution point it delivers to. */
public class WearerEmploymentLink extends PersistentObject {

    private String wearerName;
    private long wearerNumber;
    private String wearerSearchName;
    private DistributionPointLink distributionPoint;

    public String getWearerName() {
        return wearerName;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    /**
     * The only setter, so the number can change while the name and search name stay as they were.
     */
    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getWearerSearchName() {
        return wearerSearchName;
    }

    public DistributionPointLink getDistributionPoint() {
        return distributionPoint;
    }
}
