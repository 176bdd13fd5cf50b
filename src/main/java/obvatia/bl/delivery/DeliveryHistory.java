package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class DeliveryHistory extends PersistentObject {
}
