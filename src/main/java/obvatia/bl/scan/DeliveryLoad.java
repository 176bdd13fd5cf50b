package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class DeliveryLoad extends PersistentObject {
}
