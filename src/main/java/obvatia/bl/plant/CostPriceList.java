package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class CostPriceList extends PersistentObject {
}
