package obvatia.bl.billing.bm6;

import obvatia.bl.PersistentObject;

public class FactorsBM6 extends PersistentObject {
}
