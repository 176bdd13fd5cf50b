package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class DeliveryOrPickUp extends PersistentObject {
}
