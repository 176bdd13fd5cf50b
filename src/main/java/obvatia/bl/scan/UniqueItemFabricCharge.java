package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemFabricCharge extends PersistentObject {
}
