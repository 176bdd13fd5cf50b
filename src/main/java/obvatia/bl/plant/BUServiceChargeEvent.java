package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BUServiceChargeEvent extends PersistentObject {
}
