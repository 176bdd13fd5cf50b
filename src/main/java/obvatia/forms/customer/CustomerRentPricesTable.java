package obvatia.forms.customer;

import obvatia.bl.price.CustomerRentPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Rent prices of the customer's products.
 */
public class CustomerRentPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerRentPricesTable(JABSPresentationObject parent) {
		super(parent, "titleRent", CustomerRentPrice.class, 2, JPriceListPerCustomer.TABLE_RENT);
	}
}
