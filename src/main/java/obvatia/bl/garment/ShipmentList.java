package obvatia.bl.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;

public class ShipmentList extends PersistentObject {

    private BusinessUnit shipToBusinessUnit;
    private StockRoom supplyingStockroom;
    private long shipmentListNumber;
    private Status status;
    private Date completionDate;
    private Object receiveOnLocalStock;
    private Object shipmentListLines;

    public ShipmentList() {
        this(-1);
    }

    public ShipmentList(long id) {
        super(id);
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

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public Object getReceiveOnLocalStock() {
        return receiveOnLocalStock;
    }

    public void setReceiveOnLocalStock(Object receiveOnLocalStock) {
        this.receiveOnLocalStock = receiveOnLocalStock;
    }

    public Object getShipmentListLines() {
        return shipmentListLines;
    }

    public void setShipmentListLines(Object shipmentListLines) {
        this.shipmentListLines = shipmentListLines;
    }
}
