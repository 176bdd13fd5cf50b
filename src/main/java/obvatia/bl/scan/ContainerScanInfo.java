package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ContainerScanInfo extends PersistentObject {
}
