package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemsSelectFilter extends PersistentObject {
}
