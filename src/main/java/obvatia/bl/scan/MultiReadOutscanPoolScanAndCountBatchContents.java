package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadOutscanPoolScanAndCountBatchContents extends PersistentObject {
}
