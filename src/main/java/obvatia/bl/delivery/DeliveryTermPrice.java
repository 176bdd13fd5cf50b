package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class DeliveryTermPrice extends PersistentObject implements IPOChild {
}
