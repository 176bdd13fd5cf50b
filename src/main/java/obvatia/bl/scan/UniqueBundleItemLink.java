/*
 * Links one UniqueItem to a bundle, with the Timestamp of its bundle scan; both fields are
 * read-only through getters.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** An item of a unique bundle. */
public class UniqueBundleItemLink extends PersistentObject {

    private UniqueItem uniqueItem;
    private Timestamp bundleScanDate;

    public UniqueItem getUniqueItem() {
        return uniqueItem;
    }

    public Timestamp getBundleScanDate() {
        return bundleScanDate;
    }
}
