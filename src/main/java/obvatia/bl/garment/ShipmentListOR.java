/*
 * Holds an OR shipment list header: the ship-by and ship-to business units, a number, a status and
 * a receive status, close and completion dates, and its OR lines.
 * getShipmentListLinesForTransportUnit selects lines by transport unit number, the same way
 * ShipmentList does for its lines. Close date, completion date, receive status and the line list
 * have no setter here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/** A list of OR packs shipped to another business unit. */
public class ShipmentListOR extends PersistentObject {

    private BusinessUnit shipToBusinessUnit;
    private long shipmentListNumber;
    private BusinessUnit shipByBusinessUnit;
    private Status status;
    private Date closeDate;
    private Date completionDate;
    /**
     * A second Status stored beside status, so the two can hold different values.
     */
    private Status receiveStatus;
    private List<ShipmentListLineOR> shipmentListLinesOR;

    /** The OR lines loaded on the given transport unit. */
    public List<ShipmentListLineOR> getShipmentListLinesForTransportUnit(int transportUnitNumber) {
        // A new list is built on each call. If no lines are loaded, the result is empty rather
        // than null, and callers can change it without touching shipmentListLinesOR.
        List<ShipmentListLineOR> lines = new ArrayList<>();
        if (shipmentListLinesOR != null) {
            for (ShipmentListLineOR line : shipmentListLinesOR) {
                // Lines keep their stored order. For example, lines on units 3, 3 and 5 queried
                // for unit 3 give the first two. The stored list must not contain null entries.
                if (line.getTransportUnitNumber() == transportUnitNumber) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    public BusinessUnit getShipToBusinessUnit() {
        return shipToBusinessUnit;
    }

    public void setShipToBusinessUnit(BusinessUnit shipToBusinessUnit) {
        this.shipToBusinessUnit = shipToBusinessUnit;
    }

    public long getShipmentListNumber() {
        return shipmentListNumber;
    }

    public void setShipmentListNumber(long shipmentListNumber) {
        this.shipmentListNumber = shipmentListNumber;
    }

    public BusinessUnit getShipByBusinessUnit() {
        return shipByBusinessUnit;
    }

    public void setShipByBusinessUnit(BusinessUnit shipByBusinessUnit) {
        this.shipByBusinessUnit = shipByBusinessUnit;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public Status getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it change this
     * object.
     */
    public List<ShipmentListLineOR> getShipmentListLinesOR() {
        return shipmentListLinesOR;
    }
}
