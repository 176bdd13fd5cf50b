package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientDeliveryNoteSpecCharge extends PersistentObject {
}
