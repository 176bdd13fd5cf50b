package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ReturnToStockUIPO extends PersistentObject {
}
