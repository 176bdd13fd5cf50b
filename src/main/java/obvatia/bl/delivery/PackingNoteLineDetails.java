package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNoteLineDetails extends PersistentObject {
}
