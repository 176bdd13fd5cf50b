package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public abstract class GenericSpecialCharge extends PersistentObjectDesc {
}
