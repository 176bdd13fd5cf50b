package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ExchangeCartSchedule extends PersistentObject implements IPOChild {
}
