/*
 * Describes a kind of stock room location by its code and factory description, with a priority and
 * several flags. Code, factory description and active have setters. Priority, picking, purchase
 * requirement and value contribution settings are read-only here.
 */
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPickingLocation() {
        return pickingLocation;
    }

    /**
     * Despite the is prefix this returns the stored int as it is, so callers get a number rather
     * than true or false.
     */
    public int isUseForPurchReqCalculation() {
        return useForPurchReqCalculation;
    }

    public boolean isValueContribution() {
        return valueContribution;
    }
}
