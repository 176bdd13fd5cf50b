package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.Version;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Address;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Timestamp;

public class MobileDevice extends PersistentObject {

    private Workstation packingAssistantWorkstation;
    private Version routeAssistantVersion;
    private String code;
    private String description;
    private BusinessUnit businessUnit;
    private Version packingAssistantVersion;
    private Version pickingAssistantVersion;
    private boolean routeAssistant;
    private Address ipAddress;
    private Timestamp lastLoadStartTimestamp;
    private boolean active;
    private boolean initialLoadRequired;
    private boolean linenAssistant;
    private boolean loadOffCycleCustomers;
    private boolean packingAssistant;
    private boolean pickingAssistant;

    public MobileDevice() {
        this(-1);
    }

    public MobileDevice(long id) {
        super(id);
    }

    public Workstation getPackingAssistantWorkstation() {
        return packingAssistantWorkstation;
    }

    public void setPackingAssistantWorkstation(Workstation packingAssistantWorkstation) {
        this.packingAssistantWorkstation = packingAssistantWorkstation;
    }

    public Version getRouteAssistantVersion() {
        return routeAssistantVersion;
    }

    public void setRouteAssistantVersion(Version routeAssistantVersion) {
        this.routeAssistantVersion = routeAssistantVersion;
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

    public Version getPackingAssistantVersion() {
        return packingAssistantVersion;
    }

    public void setPackingAssistantVersion(Version packingAssistantVersion) {
        this.packingAssistantVersion = packingAssistantVersion;
    }

    public Version getPickingAssistantVersion() {
        return pickingAssistantVersion;
    }

    public void setPickingAssistantVersion(Version pickingAssistantVersion) {
        this.pickingAssistantVersion = pickingAssistantVersion;
    }

    public boolean isRouteAssistant() {
        return routeAssistant;
    }

    public void setRouteAssistant(boolean routeAssistant) {
        this.routeAssistant = routeAssistant;
    }

    public Address getIPAddress() {
        return ipAddress;
    }

    public void setIPAddress(Address ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Timestamp getLastLoadStartTimestamp() {
        return lastLoadStartTimestamp;
    }

    public void setLastLoadStartTimestamp(Timestamp lastLoadStartTimestamp) {
        this.lastLoadStartTimestamp = lastLoadStartTimestamp;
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

    public void setInitialLoadRequired(boolean initialLoadRequired) {
        this.initialLoadRequired = initialLoadRequired;
    }

    public boolean isLinenAssistant() {
        return linenAssistant;
    }

    public void setLinenAssistant(boolean linenAssistant) {
        this.linenAssistant = linenAssistant;
    }

    public boolean isLoadOffCycleCustomers() {
        return loadOffCycleCustomers;
    }

    public void setLoadOffCycleCustomers(boolean loadOffCycleCustomers) {
        this.loadOffCycleCustomers = loadOffCycleCustomers;
    }

    public boolean isPackingAssistant() {
        return packingAssistant;
    }

    public void setPackingAssistant(boolean packingAssistant) {
        this.packingAssistant = packingAssistant;
    }

    public boolean isPickingAssistant() {
        return pickingAssistant;
    }

    public void setPickingAssistant(boolean pickingAssistant) {
        this.pickingAssistant = pickingAssistant;
    }
}
