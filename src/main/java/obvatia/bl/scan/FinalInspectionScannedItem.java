package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class FinalInspectionScannedItem extends PersistentObject {
}
