package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNote extends PersistentObject {
}
