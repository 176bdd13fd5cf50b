package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractChildGeneric extends PersistentObject {
}
