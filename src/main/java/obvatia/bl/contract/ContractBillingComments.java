package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractBillingComments extends PersistentObject {
}
