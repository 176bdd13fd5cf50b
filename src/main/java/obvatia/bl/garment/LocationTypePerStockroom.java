/*
 * Holds the settings of one location type inside a stock room: default flag, priority, picking
 * flag and purchase requirement setting, each with a getter and setter. These values are kept
 * apart from the ones on LocationType, so the two can differ, and nothing here reads the type's
 * own values.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A location type used in a stock room. */
public class LocationTypePerStockroom extends PersistentObject {

    /**
     * Null on a new object until setLocationType is called.
     */
    private LocationType locationType;
    private boolean defaultLocation;
    private int priority;
    private boolean pickingLocation;
    private int useForPurchReqCalculation;

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public boolean isDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(boolean defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isPickingLocation() {
        return pickingLocation;
    }

    public void setPickingLocation(boolean pickingLocation) {
        this.pickingLocation = pickingLocation;
    }

    /**
     * Returns an int despite the is prefix, the same as the accessor of this name on LocationType.
     */
    public int isUseForPurchReqCalculation() {
        return useForPurchReqCalculation;
    }

    public void setUseForPurchReqCalculation(int useForPurchReqCalculation) {
        this.useForPurchReqCalculation = useForPurchReqCalculation;
    }
}
