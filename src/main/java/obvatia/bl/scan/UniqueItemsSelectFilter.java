package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A filter to select unique items. */
public class UniqueItemsSelectFilter extends PersistentObject {
}
