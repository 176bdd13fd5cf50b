package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientDeliveryNoteLineDelItems extends PersistentObject {
}
