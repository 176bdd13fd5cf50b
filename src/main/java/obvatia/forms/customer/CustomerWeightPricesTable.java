/*
 * Weight-price grid: price type 5 with no parent product table, so selectionChanged's choice
 * filters it; no empty rows are added.
 */
package obvatia.forms.customer;

import obvatia.bl.price.CustomerWeightPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Weight prices of the customer.
 */
public class CustomerWeightPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerWeightPricesTable(JABSPresentationObject parent) {
		super(parent, "titleWeight", CustomerWeightPrice.class, 5, -1);
	}
}
