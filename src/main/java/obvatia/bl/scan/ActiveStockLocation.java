package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocation extends PersistentObject {
}
