package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.BusinessUnit;

/** A shipment list of mats and containers between business units. */
public class ShipmentListMat extends PersistentObject {

	private long shipmentListNumber;
	private BusinessUnit shipFromBusinessUnit;
	private BusinessUnit shipToBusinessUnit;
	private StockRoom shipFromStockroom;
	private StockRoom shipToStockroom;

	public long getShipmentListNumber() {
		return shipmentListNumber;
	}

	public void setShipmentListNumber(long shipmentListNumber) {
		this.shipmentListNumber = shipmentListNumber;
	}

	public BusinessUnit getShipFromBusinessUnit() {
		return shipFromBusinessUnit;
	}

	public void setShipFromBusinessUnit(BusinessUnit shipFromBusinessUnit) {
		this.shipFromBusinessUnit = shipFromBusinessUnit;
	}

	public BusinessUnit getShipToBusinessUnit() {
		return shipToBusinessUnit;
	}

	public void setShipToBusinessUnit(BusinessUnit shipToBusinessUnit) {
		this.shipToBusinessUnit = shipToBusinessUnit;
	}

	public StockRoom getShipFromStockroom() {
		return shipFromStockroom;
	}

	public void setShipFromStockroom(StockRoom shipFromStockroom) {
		this.shipFromStockroom = shipFromStockroom;
	}

	public StockRoom getShipToStockroom() {
		return shipToStockroom;
	}

	public void setShipToStockroom(StockRoom shipToStockroom) {
		this.shipToStockroom = shipToStockroom;
	}
}
