package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadFlagScanBatchContents extends PersistentObject {
}
