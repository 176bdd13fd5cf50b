package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadInscanBatchContents extends PersistentObject {
}
