package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class WorkstationSpecialScans extends PersistentObject {
}
