package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemModification extends PersistentObject {
}
