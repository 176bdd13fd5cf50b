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
    private java.sql.Date dateLastInvCheck;
    private int priority;
    private long uniqueID;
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

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getRowCode() {
        return rowCode;
    }

    public void setRowCode(String rowCode) {
        this.rowCode = rowCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;
    }

    public java.sql.Date getDateLastInvCheck() {
        return dateLastInvCheck;
    }

    public void setDateLastInvCheck(java.sql.Date dateLastInvCheck) {
        this.dateLastInvCheck = dateLastInvCheck;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(long uniqueID) {
        this.uniqueID = uniqueID;
    }

    public ArrayList getAllProducts() {
        return allProducts;
    }

    public void setAllProducts(ArrayList allProducts) {
        this.allProducts = allProducts;
    }

    public String getCycleCountGroup() {
        return cycleCountGroup;
    }

    public void setCycleCountGroup(String cycleCountGroup) {
        this.cycleCountGroup = cycleCountGroup;
    }

    public int getPickingSequence() {
        return pickingSequence;
    }

    public void setPickingSequence(int pickingSequence) {
        this.pickingSequence = pickingSequence;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isMakeEmpty() {
        return makeEmpty;
    }

    public void setMakeEmpty(boolean makeEmpty) {
        this.makeEmpty = makeEmpty;
    }

    public boolean isOverflowLocation() {
        return overflowLocation;
    }

    public void setOverflowLocation(boolean overflowLocation) {
        this.overflowLocation = overflowLocation;
    }

    public boolean isStandardLocation() {
        return standardLocation;
    }

    public void setStandardLocation(boolean standardLocation) {
        this.standardLocation = standardLocation;
    }
}
