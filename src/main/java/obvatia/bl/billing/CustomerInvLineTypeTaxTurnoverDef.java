package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CustomerInvLineTypeTaxTurnoverDef extends PersistentObject {
}
