/*
 * Links a work order line to a shipment list, along with its distribution point, delivery point,
 * customer and transport unit number. ShipmentList.getShipmentListLinesForTransportUnit compares
 * against that transport unit number. The work order line, delivery point, shipmentList,
 * dnGenerated and quantityShipped have only getters here.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DistributionPoint;

/** A work order line shipped on a shipment list. */
public class ShipmentListLine extends PersistentObject implements IPOChild {

    private char dbFlag;
    private WorkOrderLine workOrderLine;
    private DistributionPoint distributionPoint;
    /**
     * ShipmentList matches this with ==. A line whose number was never set reads 0, so a query for
     * unit 0 returns it.
     */
    private int transportUnitNumber;
    private DeliveryPoint deliveryPoint;
    private Customer customer;
    /**
     * Has no setter, so this class cannot move a line to a different shipment list.
     */
    private ShipmentList shipmentList;
    private int dnGenerated;
    private int quantityShipped;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public WorkOrderLine getWorkOrderLine() {
        return workOrderLine;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public int getTransportUnitNumber() {
        return transportUnitNumber;
    }

    public void setTransportUnitNumber(int transportUnitNumber) {
        this.transportUnitNumber = transportUnitNumber;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ShipmentList getShipmentList() {
        return shipmentList;
    }

    public int getDnGenerated() {
        return dnGenerated;
    }

    public int getQuantityShipped() {
        return quantityShipped;
    }
}
