/*
 * Holds a received product line waiting for put-away: the work order number and order date, and
 * quantities for replenishment, put-away, still to put away and cancelled. It also holds a
 * customer-owned flag and the chosen stockroom place, given as area, row and location text plus a
 * selected location ID. The selection flag, put-away grade, quantity to put away, place texts and
 * location ID have setters; the other quantities are read-only.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTOCode;

/** A received product to be put away in a stock room location. */
public class DTOCheckinMonitorReplenishment extends PersistentObject {

    /**
     * selected is a Boolean that starts null; unboxing isSelected() before setSelected has run
     * throws a NullPointerException.
     */
    private Boolean selected;
    private DTOCode putAwayGrade;
    private int putAwayQty;
    private int replenishmentQty;
    private int toPutAwayQty;
    private String area;
    private String location;
    private String row;
    private int cancelledQty;
    private java.sql.Date orderDate;
    private long workOrderNumber;
    private boolean customerOwned;
    /**
     * Starts at 0 and is set independently of area, row and location; nothing here derives one
     * from the other or keeps them in step.
     */
    private long selectedStockroomLocationID;

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public DTOCode getPutAwayGrade() {
        return putAwayGrade;
    }

    public void setPutAwayGrade(DTOCode putAwayGrade) {
        this.putAwayGrade = putAwayGrade;
    }

    public int getPutAwayQty() {
        return putAwayQty;
    }

    public int getReplenishmentQty() {
        return replenishmentQty;
    }

    public int getToPutAwayQty() {
        return toPutAwayQty;
    }

    /**
     * Stores any int; nothing here compares it with putAwayQty, replenishmentQty or cancelledQty.
     */
    public void setToPutAwayQty(int toPutAwayQty) {
        this.toPutAwayQty = toPutAwayQty;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public int getCancelledQty() {
        return cancelledQty;
    }

    public java.sql.Date getOrderDate() {
        return orderDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public long getSelectedStockroomLocationID() {
        return selectedStockroomLocationID;
    }

    public void setSelectedStockroomLocationID(long selectedStockroomLocationID) {
        this.selectedStockroomLocationID = selectedStockroomLocationID;
    }
}
