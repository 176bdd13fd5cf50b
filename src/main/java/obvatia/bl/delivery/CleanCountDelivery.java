package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class CleanCountDelivery extends PersistentObject {
}
