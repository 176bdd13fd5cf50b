/*
 * Carries the work order data for one row of a work-orders-per-product view: dates and timestamps,
 * order number, origin, sub type, reason code and its inventory trigger, a deliver-from number, a
 * reference, and flags for blocked, ordered, pick list printed, picked, driver sales, existing
 * purchase order and phased delivery. It implements Serializable directly instead of extending
 * PersistentObject, so no id comes with it from a base class. The timestamp, deliver-from,
 * expected completion, needed and completion dates, sub type and phased delivery have setters; the
 * rest are read-only.
 */
package obvatia.bl.garment;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/** The work order data of a work orders per product row. */
public class DTOWorkOrderForWOPerProduct implements Serializable {

    private Timestamp workOrderTimestamp;
    /**
     * Reason code held as a raw long ID, with its inventory trigger kept alongside as a separate
     * int.
     */
    private long workOrderReasonCodeId;
    private long workorderNumber;
    private int workorderOrigin;
    /**
     * A settable long value, unlike the order number and origin, which have only getters.
     */
    private long workOrderDeliverFrom;
    /**
     * Dates are java.sql.Date from the import, while the creation value and workOrderTimestamp are
     * java.sql.Timestamp, so only those two keep time of day.
     */
    private Date workOrderExpectedCompletionDate;
    private Date workOrderNeededDate;
    private int workOrderReasonCodeInventoryTrigger;
    private String workOrderReference;
    private int workOrderSubType;
    private Date workorderCompletionDate;
    private Timestamp workorderCreationTimestamp;
    private Date workorderRequestDate;
    private boolean driverSales;
    /**
     * Read-only status flags; each starts false on a new instance because the class sets none of
     * them itself.
     */
    private boolean existsPurchaseOrder;
    private boolean workOrderBlocked;
    private boolean workOrderOrdered;
    private boolean workOrderPickListPrinted;
    private boolean workOrderPicked;
    /**
     * The only boolean here with a setter, so phased delivery can be switched on a row while the
     * status flags stay as they were.
     */
    private boolean workorderAllowPhaseDelivery;

    public void setWorkOrderTimestamp(Timestamp workOrderTimestamp) {
        this.workOrderTimestamp = workOrderTimestamp;
    }

    public long getWorkOrderReasonCodeId() {
        return workOrderReasonCodeId;
    }

    public long getWorkorderNumber() {
        return workorderNumber;
    }

    public int getWorkorderOrigin() {
        return workorderOrigin;
    }

    public long getWorkOrderDeliverFrom() {
        return workOrderDeliverFrom;
    }

    public void setWorkOrderDeliverFrom(long workOrderDeliverFrom) {
        this.workOrderDeliverFrom = workOrderDeliverFrom;
    }

    public Date getWorkOrderExpectedCompletionDate() {
        return workOrderExpectedCompletionDate;
    }

    public void setWorkOrderExpectedCompletionDate(Date workOrderExpectedCompletionDate) {
        this.workOrderExpectedCompletionDate = workOrderExpectedCompletionDate;
    }

    public Date getWorkOrderNeededDate() {
        return workOrderNeededDate;
    }

    public void setWorkOrderNeededDate(Date workOrderNeededDate) {
        this.workOrderNeededDate = workOrderNeededDate;
    }

    public int getWorkOrderReasonCodeInventoryTrigger() {
        return workOrderReasonCodeInventoryTrigger;
    }

    public String getWorkOrderReference() {
        return workOrderReference;
    }

    public int getWorkOrderSubType() {
        return workOrderSubType;
    }

    public void setWorkOrderSubType(int workOrderSubType) {
        this.workOrderSubType = workOrderSubType;
    }

    public Date getWorkorderCompletionDate() {
        return workorderCompletionDate;
    }

    public void setWorkorderCompletionDate(Date workorderCompletionDate) {
        this.workorderCompletionDate = workorderCompletionDate;
    }

    public Timestamp getWorkorderCreationTimestamp() {
        return workorderCreationTimestamp;
    }

    public Date getWorkorderRequestDate() {
        return workorderRequestDate;
    }

    public boolean isDriverSales() {
        return driverSales;
    }

    public boolean isExistsPurchaseOrder() {
        return existsPurchaseOrder;
    }

    public boolean isWorkOrderBlocked() {
        return workOrderBlocked;
    }

    public boolean isWorkOrderOrdered() {
        return workOrderOrdered;
    }

    public boolean isWorkOrderPickListPrinted() {
        return workOrderPickListPrinted;
    }

    public boolean isWorkOrderPicked() {
        return workOrderPicked;
    }

    public boolean isWorkorderAllowPhaseDelivery() {
        return workorderAllowPhaseDelivery;
    }

    public void setWorkorderAllowPhaseDelivery(boolean workorderAllowPhaseDelivery) {
        this.workorderAllowPhaseDelivery = workorderAllowPhaseDelivery;
    }
}
