package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocationAdjacnt extends PersistentObject {
}
