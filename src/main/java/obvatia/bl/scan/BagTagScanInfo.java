package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BagTagScanInfo extends PersistentObject {
}
