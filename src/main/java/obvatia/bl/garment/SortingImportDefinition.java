package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

public class SortingImportDefinition extends PersistentObject {

    private Workstation workstation;
    private Object location;
    private Object nextLocation;
    private Object transaction;

    public SortingImportDefinition() {
        this(-1);
    }

    public SortingImportDefinition(long id) {
        super(id);
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public void setWorkstation(Workstation workstation) {
        this.workstation = workstation;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public Object getNextLocation() {
        return nextLocation;
    }

    public void setNextLocation(Object nextLocation) {
        this.nextLocation = nextLocation;
    }

    public Object getTransaction() {
        return transaction;
    }

    public void setTransaction(Object transaction) {
        this.transaction = transaction;
    }
}
