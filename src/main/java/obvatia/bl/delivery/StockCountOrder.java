package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountOrder extends PersistentObject {
}
