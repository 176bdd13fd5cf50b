package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class RepairHistory extends PersistentObject {
}
