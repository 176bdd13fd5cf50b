package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ScanAndCount extends PersistentObject {
}
