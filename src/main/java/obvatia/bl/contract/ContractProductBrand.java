package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductBrand extends PersistentObject {
}
