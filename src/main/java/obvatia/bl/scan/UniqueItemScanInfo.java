package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemScanInfo extends PersistentObject {
}
