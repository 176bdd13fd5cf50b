package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class ServiceChargeEvent extends PersistentObject {
}
