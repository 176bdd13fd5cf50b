package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A return to stock of non-unique items. */
public class ReturnToStockNonUIPO extends PersistentObject {
}
