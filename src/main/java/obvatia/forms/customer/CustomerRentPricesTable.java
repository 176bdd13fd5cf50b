/*
 * Rent-price grid of the customer price list: price type 2, with products filtered by the parent's
 * rent product choice. Because newPrice and getLine are overridden, the base class loads the
 * customer's product list lines and adds a row, dated today, for each line without a rent price.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Rent prices of the customer's products.
 */
public class CustomerRentPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerRentPricesTable(JABSPresentationObject parent) {
		super(parent, "titleRent", CustomerRentPrice.class, 2, JPriceListPerCustomer.TABLE_RENT);
	}

	@Override
	protected GenericPrice newPrice(ProductListPerCustomer line) {
		CustomerRentPrice price = new CustomerRentPrice();
		// Links the new price to its line, so getLine finds it and the row is not added twice.
		price.setProductListPerCustomer(line);
		return price;
	}

	@Override
	protected ProductListPerCustomer getLine(GenericPrice price) {
		return ((CustomerRentPrice) price).getProductListPerCustomer();
	}
}
