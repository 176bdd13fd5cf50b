package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocationContent extends PersistentObject {
}
