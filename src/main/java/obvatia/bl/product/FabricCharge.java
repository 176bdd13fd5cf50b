/*
 * Records one charge as a persistent object: an amount, its date, a stock room, a supplier and a
 * consumed count. Every field is read-only through this class, with no setters.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.StockRoom;

import java.sql.Date;

public class FabricCharge extends PersistentObject {

    private double charge;
    private Date chargeDate;
    private StockRoom stockRoom;
    private Supplier supplier;
    private int consumed;

    public double getCharge() {
        return charge;
    }

    public Date getChargeDate() {
        return chargeDate;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public int getConsumed() {
        return consumed;
    }
}
