package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PickedUpContainers extends PersistentObject {
}
