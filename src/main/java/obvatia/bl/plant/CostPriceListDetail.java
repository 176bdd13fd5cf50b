package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class CostPriceListDetail extends PersistentObject {
}
