package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The number of items a multi-read pass rejected for one reason. */
public class MultiReadExceptionReasonInfo extends PersistentObject {

    /**
     * The count is a long. The bundle ID ties this reason to one bundle.
     */
    private long quantity;
    private String reasonDescription;
    private long bundleId;

    public long getQuantity() {
        return quantity;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public long getBundleId() {
        return bundleId;
    }
}
