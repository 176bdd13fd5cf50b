/*
 * Replacement-price grid: price type 3, filtered by the parent's replacement product choice; with
 * no line hooks overridden, it shows stored prices only and adds no empty rows.
 */
package obvatia.forms.customer;

import obvatia.bl.price.CustomerReplacementPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Replacement prices of the customer's products.
 */
public class CustomerReplacementPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerReplacementPricesTable(JABSPresentationObject parent) {
		super(parent, "titleReplacement", CustomerReplacementPrice.class, 3, JPriceListPerCustomer.TABLE_REPL);
	}
}
