package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class GenericSpecialCharge extends PersistentObjectDesc {
}
