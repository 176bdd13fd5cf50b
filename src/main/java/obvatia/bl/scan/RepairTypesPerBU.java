package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class RepairTypesPerBU extends PersistentObject {
}
