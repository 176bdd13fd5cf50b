/*
 * Customer price grid for insurance prices: passes titleInsurance, the CustomerInsurancePrice
 * class, 9 and JPriceListPerCustomer.TABLE_PLPC_INSURANCE on to CustomerPricesTable.
 */
package obvatia.forms.customer;

import obvatia.bl.price.CustomerInsurancePrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Insurance prices of the customer's products.
 */
public class CustomerInsurancePriceTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerInsurancePriceTable(JABSPresentationObject parent) {
		super(parent, "titleInsurance", CustomerInsurancePrice.class, 9, JPriceListPerCustomer.TABLE_PLPC_INSURANCE);
	}
}
