package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocationDay extends PersistentObject {
}
