package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A stock transaction. */
public class StockTransaction extends PersistentObject {
}
