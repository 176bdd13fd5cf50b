/*
 * Holds a workstation, a location, a next location and a transaction code. All are read-only
 * through this class and read as null or 0 on a new instance.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

/** How sorting results are imported. */
public class SortingImportDefinition extends PersistentObject {

    private Workstation workstation;
    private String location;
    private String nextLocation;
    private int transaction;

    public Workstation getWorkstation() {
        return workstation;
    }

    public String getLocation() {
        return location;
    }

    public String getNextLocation() {
        return nextLocation;
    }

    public int getTransaction() {
        return transaction;
    }
}
