package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class DeliveryLoadDetail extends PersistentObject {
}
