package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The stock room settings of a product. */
public class StockRoomProduct extends PersistentObject {
}
