package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTOCode;

/** A received product to be put away in a stock room location. */
public class DTOCheckinMonitorReplenishment extends PersistentObject {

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

    public void setPutAwayQty(int putAwayQty) {
        this.putAwayQty = putAwayQty;
    }

    public int getReplenishmentQty() {
        return replenishmentQty;
    }

    public void setReplenishmentQty(int replenishmentQty) {
        this.replenishmentQty = replenishmentQty;
    }

    public int getToPutAwayQty() {
        return toPutAwayQty;
    }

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

    public void setCancelledQty(int cancelledQty) {
        this.cancelledQty = cancelledQty;
    }

    public java.sql.Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(java.sql.Date orderDate) {
        this.orderDate = orderDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public long getSelectedStockroomLocationID() {
        return selectedStockroomLocationID;
    }

    public void setSelectedStockroomLocationID(long selectedStockroomLocationID) {
        this.selectedStockroomLocationID = selectedStockroomLocationID;
    }
}
