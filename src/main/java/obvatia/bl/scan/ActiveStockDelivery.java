package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockDelivery extends PersistentObject {
}
