package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

/**
 * A customer that orders through a business unit.
 */
public class BusinessUnitOrderingCustomer extends PersistentObject {

}
