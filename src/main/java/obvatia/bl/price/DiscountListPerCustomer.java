package obvatia.bl.price;

import obvatia.bl.PersistentObject;

/** Discount list that applies to a customer. */
public class DiscountListPerCustomer extends PersistentObject {
}
