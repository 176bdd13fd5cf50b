/*
 * Discount grid for rent discounts: passes the title key titleRent and the GeneralRentDiscount
 * class on to CustomerDiscountTable.
 */
package obvatia.forms.customer;

import obvatia.bl.price.GeneralRentDiscount;
import obvatia.swing.JABSPresentationObject;

/**
 * Rent discounts that apply to the customer.
 */
public class CustomerDiscountRentTable extends CustomerDiscountTable {

	private static final long serialVersionUID = 1L;

	public CustomerDiscountRentTable(JABSPresentationObject parent) {
		super(parent, "titleRent", GeneralRentDiscount.class);
	}
}
