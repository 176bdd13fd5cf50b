package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ExchangeCart extends PersistentObject {
}
