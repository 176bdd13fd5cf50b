package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractCustomerQM extends PersistentObject {
}
