package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class CostPriceListPerPlant extends PersistentObject {
}
