/*
 * Holds a shipment list header (target business unit, supplying stock room, number, status,
 * completion date) together with its lines. getShipmentListLinesForTransportUnit selects the
 * stored lines whose transport unit number matches, so grouping by transport unit is done here.
 * The line list, completion date and receiveOnLocalStock have no setter in this class.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/** A list of work orders shipped to another business unit. */
public class ShipmentList extends PersistentObject {

    private BusinessUnit shipToBusinessUnit;
    private StockRoom supplyingStockroom;
    private long shipmentListNumber;
    private Status status;
    private Date completionDate;
    private int receiveOnLocalStock;
    private List<ShipmentListLine> shipmentListLines;

    /** The lines loaded on the given transport unit. */
    public List<ShipmentListLine> getShipmentListLinesForTransportUnit(int transportUnitNumber) {
        // A fresh list is built on each call, so callers can change it without touching
        // shipmentListLines; the line objects in it are shared.
        List<ShipmentListLine> lines = new ArrayList<>();
        // If no lines are loaded, the result is an empty list, not null.
        if (shipmentListLines != null) {
            for (ShipmentListLine line : shipmentListLines) {
                // Lines keep their stored order. For example, lines on units 1, 2 and 1 queried
                // for unit 1 give the first and third. The stored list must not contain null
                // entries.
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

    public StockRoom getSupplyingStockroom() {
        return supplyingStockroom;
    }

    public void setSupplyingStockroom(StockRoom supplyingStockroom) {
        this.supplyingStockroom = supplyingStockroom;
    }

    public long getShipmentListNumber() {
        return shipmentListNumber;
    }

    public void setShipmentListNumber(long shipmentListNumber) {
        this.shipmentListNumber = shipmentListNumber;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public int getReceiveOnLocalStock() {
        return receiveOnLocalStock;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it change this
     * shipment list.
     */
    public List<ShipmentListLine> getShipmentListLines() {
        return shipmentListLines;
    }
}
