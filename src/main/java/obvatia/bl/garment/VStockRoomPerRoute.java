package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The stock room of a route. */
public class VStockRoomPerRoute extends PersistentObject {
}
