/*
 * Describes a mobile device by its code, description, business unit and network address. It also
 * records which assistant applications the device runs, with their version strings, along with
 * load-related flags and the last load start time. Only code, description, business unit and
 * active have setters; every other value is read-only here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Timestamp;

/** A hand-held or mobile device and the assistant applications on it. */
public class MobileDevice extends PersistentObject {

    /**
     * Workstation tied to the packing assistant; it has no setter here, so it is null on a new
     * object.
     */
    private Workstation packingAssistantWorkstation;
    private String routeAssistantVersion;
    private String code;
    private String description;
    private BusinessUnit businessUnit;
    private String packingAssistantVersion;
    private String pickingAssistantVersion;
    /**
     * Each assistant flag has a matching version string except the linen assistant, which has only
     * its flag.
     */
    private boolean routeAssistant;
    /**
     * Held as a plain String with no format check; it is read through getIPAddress.
     */
    private String ipAddress;
    /**
     * A java.sql.Timestamp with no setter here; a new object holds null.
     */
    private Timestamp lastLoadStartTimestamp;
    private boolean active;
    /**
     * Read-only, like loadOffCycleCustomers; no method in this class changes either flag.
     */
    private boolean initialLoadRequired;
    private boolean linenAssistant;
    private boolean loadOffCycleCustomers;
    private boolean packingAssistant;
    private boolean pickingAssistant;

    public Workstation getPackingAssistantWorkstation() {
        return packingAssistantWorkstation;
    }

    public String getRouteAssistantVersion() {
        return routeAssistantVersion;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getPackingAssistantVersion() {
        return packingAssistantVersion;
    }

    public String getPickingAssistantVersion() {
        return pickingAssistantVersion;
    }

    public boolean isRouteAssistant() {
        return routeAssistant;
    }

    public String getIPAddress() {
        return ipAddress;
    }

    public Timestamp getLastLoadStartTimestamp() {
        return lastLoadStartTimestamp;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isInitialLoadRequired() {
        return initialLoadRequired;
    }

    public boolean isLinenAssistant() {
        return linenAssistant;
    }

    public boolean isLoadOffCycleCustomers() {
        return loadOffCycleCustomers;
    }

    public boolean isPackingAssistant() {
        return packingAssistant;
    }

    public boolean isPickingAssistant() {
        return pickingAssistant;
    }
}
