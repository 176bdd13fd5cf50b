package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractUserGroup extends PersistentObject {
}
