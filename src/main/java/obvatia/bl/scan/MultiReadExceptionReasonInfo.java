package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The number of items a multi-read pass rejected for one reason. */
public class MultiReadExceptionReasonInfo extends PersistentObject {

    private long quantity;
    private String reasonDescription;
    private long bundleId;

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public long getBundleId() {
        return bundleId;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }
}
