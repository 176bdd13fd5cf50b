package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ExchangeCartCycle extends PersistentObject {
}
