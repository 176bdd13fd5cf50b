package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class TreatmentScanCharacteristic extends PersistentObject {
}
