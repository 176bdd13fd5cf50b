package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ContainerContentBundle extends PersistentObject {
}
