package obvatia.forms.customer;

import obvatia.bl.price.CustomerWashPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Wash prices of the customer's products.
 */
public class CustomerWashPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerWashPricesTable(JABSPresentationObject parent) {
		super(parent, "titleWash", CustomerWashPrice.class, 1, JPriceListPerCustomer.TABLE_WASH);
	}
}
