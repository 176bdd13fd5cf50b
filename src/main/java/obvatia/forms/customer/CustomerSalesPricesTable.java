/*
 * Sales-price grid: price type 4, filtered by the parent's sales product choice; the line hooks
 * are not overridden, so no empty rows are added for lines without a price.
 */
package obvatia.forms.customer;

import obvatia.bl.price.CustomerSalesPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Sales prices of the customer's products.
 */
public class CustomerSalesPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerSalesPricesTable(JABSPresentationObject parent) {
		super(parent, "titleSales", CustomerSalesPrice.class, 4, JPriceListPerCustomer.TABLE_SALE);
	}
}
