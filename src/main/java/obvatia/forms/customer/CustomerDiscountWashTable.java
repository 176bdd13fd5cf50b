/*
 * Discount grid for wash discounts: passes the title key titleWash and the GeneralWashDiscount
 * class on to CustomerDiscountTable.
 */
package obvatia.forms.customer;

import obvatia.bl.price.GeneralWashDiscount;
import obvatia.swing.JABSPresentationObject;

/**
 * Wash discounts that apply to the customer.
 */
public class CustomerDiscountWashTable extends CustomerDiscountTable {

	private static final long serialVersionUID = 1L;

	public CustomerDiscountWashTable(JABSPresentationObject parent) {
		super(parent, "titleWash", GeneralWashDiscount.class);
	}
}
