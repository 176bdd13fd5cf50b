package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BusinessUnitOrderingCustomer extends PersistentObject {
}
