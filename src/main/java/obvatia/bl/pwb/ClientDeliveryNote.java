package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientDeliveryNote extends PersistentObject {
}
