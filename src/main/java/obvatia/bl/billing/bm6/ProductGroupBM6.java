package obvatia.bl.billing.bm6;

import obvatia.bl.PersistentObject;

/** Billing method 6 settings of a product group. */
public class ProductGroupBM6 extends PersistentObject {
}
