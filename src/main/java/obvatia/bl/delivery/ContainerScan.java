package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ContainerScan extends PersistentObject {
}
