package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadOutscanBatchContentsLine extends PersistentObject {
}
