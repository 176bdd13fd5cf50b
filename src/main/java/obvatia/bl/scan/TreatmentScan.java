package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class TreatmentScan extends PersistentObject {
}
