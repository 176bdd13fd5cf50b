package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A return to stock of unique items. */
public class ReturnToStockUIPO extends PersistentObject {
}
