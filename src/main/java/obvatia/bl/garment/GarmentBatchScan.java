/*
 * Records one scan of a unique item against a garment batch. It stores the batch, the item,
 * whether the scan was an inscan or an outscan, the batch sort, a delivery date and a route
 * control. Each constructor sets the id through PersistentObject and then applies the defaults.
 * The scan type can be turned into display text through a resource bundle. The delivery date is
 * transient and crosses serialization as a long through the private hooks.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.scan.UniqueItem;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class GarmentBatchScan extends PersistentObject {

    /**
     * These are the values stored in scanType. Only 0 and 1 have their own description; any other
     * value maps to the NewGarmentBatchScanType text.
     */
    public static final int SCANTYPE_INSCAN = 0;
    public static final int SCANTYPE_OUTSCAN = 1;

    private GarmentBatch garmentBatch;
    private UniqueItem uniqueItem;
    private int scanType;
    private GarmentBatchSort garmentBatchSort;
    private transient java.sql.Date deliveryDate;
    private RouteControl routeControl;

    /** Creates a new instance of GarmentBatchScan.
     */
    public GarmentBatchScan() {
        this(-1);
    }

    /** Creates a new instance of GarmentBatchScan.
     */
    public GarmentBatchScan(long keyID) {
        super(keyID);
        fillDefaultValues();
    }

    public GarmentBatch getGarmentBatch() {
        return garmentBatch;
    }

    public void setGarmentBatch(GarmentBatch garmentBatch) {
        this.garmentBatch = garmentBatch;
    }

    public UniqueItem getUniqueItem() {
        return uniqueItem;
    }

    public void setUniqueItem(UniqueItem uniqueItem) {
        this.uniqueItem = uniqueItem;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public GarmentBatchSort getGarmentBatchSort() {
        return garmentBatchSort;
    }

    public void setGarmentBatchSort(GarmentBatchSort garmentBatchSort) {
        this.garmentBatchSort = garmentBatchSort;
    }

    /**
     * The default scan type is inscan (0). deliveryDate and routeControl are not reset here, so
     * they are null on a new object only because of Java's field defaults.
     */
    public void fillDefaultValues() {
        garmentBatch = null;
        uniqueItem = null;
        scanType = SCANTYPE_INSCAN;
        garmentBatchSort = null;
    }

    /**
     * Returns a copy of this instance.
     * @return a copy of this instance.
     */
    public PersistentObject makeCopy() {
        // Adds nothing to the superclass copy. The result is typed as PersistentObject, so callers
        // must cast it.
        return super.makeCopy();
    }

    public String toString() {
        return "GarmentBatchScan: ID=" + getID() +
            ", garmentBatch=" + ((garmentBatch == null) ? "null" : String.valueOf(garmentBatch.getID())) +
            ", uniqueItem=" + ((uniqueItem == null) ? "null" : String.valueOf(uniqueItem.getID())) +
            ", scanType=" + scanType +
            ", garmentBatchSort=" + ((garmentBatchSort == null) ? "null" : String.valueOf(garmentBatchSort.getID()));
    }

    /**
     * Delegates to the static overload using this object's own scanType.
     */
    public String getGarmentBatchScanTypeDescription(ABSResourceBundle res) {
        return getGarmentBatchScanTypeDescription(scanType, res);
    }

    /**
     * Looks up the bundle key "Inscan" or "Outscan". Any other value, for example 2, uses the key
     * "NewGarmentBatchScanType". res must not be null, since every branch calls getString on it.
     */
    public static String getGarmentBatchScanTypeDescription(int scanType, ABSResourceBundle res) {
        String s;
        switch (scanType) {
            case SCANTYPE_INSCAN:
                s = res.getString("Inscan");
                break;
            case SCANTYPE_OUTSCAN:
                s = res.getString("Outscan");
                break;
            default:
                s = res.getString("NewGarmentBatchScanType");
                break;
        }
        return s;
    }

    /**
     * Copies the date on the way in and out, so callers cannot change the stored date through a
     * shared instance.
     */
    public void setDeliveryDate(java.sql.Date deliveryDate) {
        this.deliveryDate = (deliveryDate != null) ? new java.sql.Date(deliveryDate.getTime()) : null;
    }

    public java.sql.Date getDeliveryDate() {
        return (deliveryDate != null) ? new java.sql.Date(deliveryDate.getTime()) : null;
    }

    private synchronized void writeObject(ObjectOutputStream s)
        throws IOException {
        // The delivery date follows the default fields as one long. readObject reads it back at
        // the same position, so the two methods must change together.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));
    }

    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        deliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

    /**
     * routeControl is not printed by toString and is not reset by fillDefaultValues.
     */
    public RouteControl getRouteControl() {
        return routeControl;
    }

    public void setRouteControl(RouteControl routeControl) {
        this.routeControl = routeControl;
    }
}
