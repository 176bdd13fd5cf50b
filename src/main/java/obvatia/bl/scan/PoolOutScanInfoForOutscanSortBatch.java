package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class PoolOutScanInfoForOutscanSortBatch extends PersistentObject {
}
