package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNotePod extends PersistentObject {
}
