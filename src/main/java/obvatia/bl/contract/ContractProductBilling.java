package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductBilling extends PersistentObject {
}
