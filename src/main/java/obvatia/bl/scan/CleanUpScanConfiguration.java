package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class CleanUpScanConfiguration extends PersistentObject {
}
