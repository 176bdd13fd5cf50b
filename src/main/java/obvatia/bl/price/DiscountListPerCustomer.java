package obvatia.bl.price;

import obvatia.bl.PersistentObject;

public class DiscountListPerCustomer extends PersistentObject {
}
