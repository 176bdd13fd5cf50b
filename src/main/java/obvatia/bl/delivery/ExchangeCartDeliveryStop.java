package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ExchangeCartDeliveryStop extends PersistentObject implements IPOChild {
}
