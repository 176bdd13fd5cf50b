package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Customer's tax and turnover group definition per invoice line type. */
public class CustomerInvLineTypeTaxTurnoverDef extends PersistentObject {
}
