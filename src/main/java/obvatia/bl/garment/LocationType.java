package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A type of stock room location. */
public class LocationType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String factoryDescription;
    private int priority;
    private boolean active;
    private boolean pickingLocation;
    private int useForPurchReqCalculation;
    private boolean valueContribution;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPickingLocation() {
        return pickingLocation;
    }

    public void setPickingLocation(boolean pickingLocation) {
        this.pickingLocation = pickingLocation;
    }

    public int isUseForPurchReqCalculation() {
        return useForPurchReqCalculation;
    }

    public void setUseForPurchReqCalculation(int useForPurchReqCalculation) {
        this.useForPurchReqCalculation = useForPurchReqCalculation;
    }

    public boolean isValueContribution() {
        return valueContribution;
    }

    public void setValueContribution(boolean valueContribution) {
        this.valueContribution = valueContribution;
    }
}
