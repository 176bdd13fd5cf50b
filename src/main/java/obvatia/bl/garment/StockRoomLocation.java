/*
 * Describes one storage spot inside a stock room. It is identified by row, area and location codes
 * and carries picking sequence, priority, volume, a cycle count group and the date of the last
 * inventory check. The stock room is the only value that can be set; every other field is exposed
 * through a getter alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.util.ArrayList;

/** A location (row, location, area) within a stock room. */
public class StockRoomLocation extends PersistentObject {

    private LocationType locationType;
    private String locationCode;
    private String rowCode;
    private String areaCode;
    private StockRoom stockRoom;
    /**
     * Uses java.sql.Date rather than java.time, so callers get a JDBC date type.
     */
    private java.sql.Date dateLastInvCheck;
    private int priority;
    private long uniqueID;
    /**
     * A raw ArrayList, so element types are not checked at compile time and readers must cast what
     * they take out.
     */
    private ArrayList allProducts;
    private String cycleCountGroup;
    private int pickingSequence;
    private int volume;
    private boolean makeEmpty;
    private boolean overflowLocation;
    private boolean standardLocation;

    public LocationType getLocationType() {
        return locationType;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getRowCode() {
        return rowCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    /**
     * The only setter in the class. It assigns the owning room but does not register this location
     * anywhere in that StockRoom.
     */
    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;
    }

    public java.sql.Date getDateLastInvCheck() {
        return dateLastInvCheck;
    }

    public int getPriority() {
        return priority;
    }

    public long getUniqueID() {
        return uniqueID;
    }

    /**
     * Returns the stored raw list itself, not a copy; it may be null.
     */
    public ArrayList getAllProducts() {
        return allProducts;
    }

    public String getCycleCountGroup() {
        return cycleCountGroup;
    }

    public int getPickingSequence() {
        return pickingSequence;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isMakeEmpty() {
        return makeEmpty;
    }

    public boolean isOverflowLocation() {
        return overflowLocation;
    }

    public boolean isStandardLocation() {
        return standardLocation;
    }
}
