package obvatia.bl.billing.bm6;

import obvatia.bl.PersistentObject;

public class ProductGroupBM6 extends PersistentObject {
}
