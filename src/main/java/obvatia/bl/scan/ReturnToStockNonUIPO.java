package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ReturnToStockNonUIPO extends PersistentObject {
}
