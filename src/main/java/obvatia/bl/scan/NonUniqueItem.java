package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class NonUniqueItem extends PersistentObject {
}
