package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class PackingNoteBoxQuantity extends PersistentObject {
}
