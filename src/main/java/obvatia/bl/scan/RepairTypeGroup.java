package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class RepairTypeGroup extends PersistentObject {
}
