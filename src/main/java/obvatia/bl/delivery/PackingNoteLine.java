package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNoteLine extends PersistentObject {
}
