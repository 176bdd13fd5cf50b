package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A bundle of items in a container. */
public class ContainerContentBundle extends PersistentObject {
}
