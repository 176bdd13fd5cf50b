package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductGroup extends PersistentObject {
}
