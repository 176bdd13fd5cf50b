package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItem extends PersistentObject implements IUniqueItem {
}
