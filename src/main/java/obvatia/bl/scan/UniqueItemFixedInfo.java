package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemFixedInfo extends PersistentObject {
}
