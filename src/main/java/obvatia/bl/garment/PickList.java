package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Status;

import java.sql.Date;
import java.sql.Timestamp;

/** A pick list that tells the stock room what to pick for work orders. */
public class PickList extends PersistentObject {

    private Status status;
    private long picklistNumber;
    private StockRoom processingStockroom;
    private MobileDevice mobileDevice;
    private Timestamp creationTimestamp;
    private int pickListType;
    private String areaCode;
    private Date completionDate;
    private int noLocations;
    private int origin;
    private int qtyPicked;
    private int qtyToPick;
    private RouteControl routeControl;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getPicklistNumber() {
        return picklistNumber;
    }

    public void setPicklistNumber(long picklistNumber) {
        this.picklistNumber = picklistNumber;
    }

    public StockRoom getProcessingStockroom() {
        return processingStockroom;
    }

    public void setProcessingStockroom(StockRoom processingStockroom) {
        this.processingStockroom = processingStockroom;
    }

    public MobileDevice getMobileDevice() {
        return mobileDevice;
    }

    public void setMobileDevice(MobileDevice mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public int getPickListType() {
        return pickListType;
    }

    public void setPickListType(int pickListType) {
        this.pickListType = pickListType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public int getNoLocations() {
        return noLocations;
    }

    public void setNoLocations(int noLocations) {
        this.noLocations = noLocations;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public void setQtyPicked(int qtyPicked) {
        this.qtyPicked = qtyPicked;
    }

    public int getQtyToPick() {
        return qtyToPick;
    }

    public void setQtyToPick(int qtyToPick) {
        this.qtyToPick = qtyToPick;
    }

    public RouteControl getRouteControl() {
        return routeControl;
    }

    public void setRouteControl(RouteControl routeControl) {
        this.routeControl = routeControl;
    }
}
