/*
 * Extends GenericRentPrice and ties the rent price to one ProductListPerCustomer line instead of
 * separate customer, product and size fields.
 */
package obvatia.bl.price;

import obvatia.bl.customer.ProductListPerCustomer;

/** Rent price of a customer's product list line. */
public class CustomerRentPrice extends GenericRentPrice {

	private ProductListPerCustomer productListPerCustomer;

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}
}
