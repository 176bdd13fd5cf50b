package obvatia.bl.billing.bm6;

import obvatia.bl.PersistentObject;

/** Base of the billing method 6 objects that are kept per delivery day. */
public class BasicPersistentObjectBM6DelDays extends PersistentObject {
}
