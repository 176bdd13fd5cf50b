package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ManualDeliveryVariation extends PersistentObject {
}
