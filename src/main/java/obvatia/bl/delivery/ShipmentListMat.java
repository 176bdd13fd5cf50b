/*
 * Holds a numbered shipment list of mats and containers, with the business unit and the stock room
 * on each end. None of its fields has a setter in this class, so this class offers no way to
 * change them; code that uses an instance can only read the number and the four endpoints.
 */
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

	public BusinessUnit getShipFromBusinessUnit() {
		return shipFromBusinessUnit;
	}

	public BusinessUnit getShipToBusinessUnit() {
		return shipToBusinessUnit;
	}

	public StockRoom getShipFromStockroom() {
		return shipFromStockroom;
	}

	public StockRoom getShipToStockroom() {
		return shipToStockroom;
	}
}
