package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadOutscanPoolBatchContents extends PersistentObject {
}
