/*
 * Wash-price grid: price type 1, filtered by the parent's wash product choice. With newPrice and
 * getLine overridden, each of the customer's product list lines without a wash price gets a row
 * dated today, and its price is entered in the grid.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.CustomerWashPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Wash prices of the customer's products.
 */
public class CustomerWashPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerWashPricesTable(JABSPresentationObject parent) {
		super(parent, "titleWash", CustomerWashPrice.class, 1, JPriceListPerCustomer.TABLE_WASH);
	}

	@Override
	protected GenericPrice newPrice(ProductListPerCustomer line) {
		CustomerWashPrice price = new CustomerWashPrice();
		// Ties the price to its line; getLine reads this link back to match prices to lines.
		price.setProductListPerCustomer(line);
		return price;
	}

	@Override
	protected ProductListPerCustomer getLine(GenericPrice price) {
		return ((CustomerWashPrice) price).getProductListPerCustomer();
	}
}
