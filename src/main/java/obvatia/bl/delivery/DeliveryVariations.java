package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class DeliveryVariations extends PersistentObject {
}
