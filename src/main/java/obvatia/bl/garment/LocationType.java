package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class LocationType extends PersistentObjectDesc {

    private String code;
    private String factoryDescription;
    private int priority;
    private boolean active;
    private boolean pickingLocation;
    private boolean useForPurchReqCalculation;
    private boolean valueContribution;

    public LocationType() {
        this(-1);
    }

    public LocationType(long id) {
        super(id);
    }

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

    public boolean isUseForPurchReqCalculation() {
        return useForPurchReqCalculation;
    }

    public void setUseForPurchReqCalculation(boolean useForPurchReqCalculation) {
        this.useForPurchReqCalculation = useForPurchReqCalculation;
    }

    public boolean isValueContribution() {
        return valueContribution;
    }

    public void setValueContribution(boolean valueContribution) {
        this.valueContribution = valueContribution;
    }
}
