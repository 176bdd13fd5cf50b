/*
 * Holds a pick list's number, status, processing stock room, mobile device, route control, type,
 * area code, origin and timing, together with its location count and its quantities to pick and
 * already picked. Only status and route control can be changed here; all other values are
 * read-only.
 */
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
    /**
     * Has no setter here, so it is null on a new object.
     */
    private MobileDevice mobileDevice;
    private Timestamp creationTimestamp;
    /**
     * Type and origin are raw ints that this class gives no meaning.
     */
    private int pickListType;
    private String areaCode;
    private Date completionDate;
    private int noLocations;
    private int origin;
    /**
     * Picked and to-pick totals are stored separately; nothing here derives one from the other or
     * keeps picked at or below to-pick.
     */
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

    public StockRoom getProcessingStockroom() {
        return processingStockroom;
    }

    public MobileDevice getMobileDevice() {
        return mobileDevice;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public int getPickListType() {
        return pickListType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public int getNoLocations() {
        return noLocations;
    }

    public int getOrigin() {
        return origin;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public int getQtyToPick() {
        return qtyToPick;
    }

    public RouteControl getRouteControl() {
        return routeControl;
    }

    public void setRouteControl(RouteControl routeControl) {
        this.routeControl = routeControl;
    }
}
