package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LocationTypePerStockroom extends PersistentObject {

    private LocationType locationType;
    private boolean defaultLocation;
    private int priority;
    private boolean pickingLocation;
    private boolean useForPurchReqCalculation;

    public LocationTypePerStockroom() {
        this(-1);
    }

    public LocationTypePerStockroom(long id) {
        super(id);
    }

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

    public boolean isUseForPurchReqCalculation() {
        return useForPurchReqCalculation;
    }

    public void setUseForPurchReqCalculation(boolean useForPurchReqCalculation) {
        this.useForPurchReqCalculation = useForPurchReqCalculation;
    }
}
