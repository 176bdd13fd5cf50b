package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class SpecialScan extends PersistentObject {
}
