package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ClientDeliveryNoteLine extends PersistentObject implements IPOChild {
}
