/*
 * Special-charge price grid: price type 10 with no parent product table (-1), so the choice passed
 * to selectionChanged filters it; no empty rows are added.
 */
package obvatia.forms.customer;

import obvatia.bl.price.CustomerSpecialChargePrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Prices of the customer's special charges.
 */
public class CustomerSpecialChargePriceTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerSpecialChargePriceTable(JABSPresentationObject parent) {
		super(parent, "titleSpecialCharge", CustomerSpecialChargePrice.class, 10, -1);
	}
}
