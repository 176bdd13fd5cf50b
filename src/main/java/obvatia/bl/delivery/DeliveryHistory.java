package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A delivery made to a customer. */
public class DeliveryHistory extends PersistentObject {
}
