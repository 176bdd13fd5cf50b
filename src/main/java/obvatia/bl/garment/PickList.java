package obvatia.bl.garment;

import java.sql.Date;
import java.sql.Timestamp;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ApplicationServerMessage.Type;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Status;

public class PickList extends PersistentObject {

    private Status status;
    private long picklistNumber;
    private Object processingStockroom;
    private MobileDevice mobileDevice;
    private Timestamp creationTimestamp;
    private Type pickListType;
    private String areaCode;
    private Date completionDate;
    private Object noLocations;
    private int origin;
    private int qtyPicked;
    private int qtyToPick;
    private RouteControl routeControl;

    public PickList() {
        this(-1);
    }

    public PickList(long id) {
        super(id);
    }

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

    public Object getProcessingStockroom() {
        return processingStockroom;
    }

    public void setProcessingStockroom(Object processingStockroom) {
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

    public Type getPickListType() {
        return pickListType;
    }

    public void setPickListType(Type pickListType) {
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

    public Object getNoLocations() {
        return noLocations;
    }

    public void setNoLocations(Object noLocations) {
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
