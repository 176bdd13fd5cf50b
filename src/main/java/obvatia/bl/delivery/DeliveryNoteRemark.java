package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class DeliveryNoteRemark extends PersistentObject {
}
