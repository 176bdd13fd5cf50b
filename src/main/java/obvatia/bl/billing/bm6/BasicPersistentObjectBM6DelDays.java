package obvatia.bl.billing.bm6;

import obvatia.bl.PersistentObject;

public class BasicPersistentObjectBM6DelDays extends PersistentObject {
}
