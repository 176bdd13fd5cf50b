/*
 * Adds to GenericWashPrice just the customer product list line this price belongs to, kept through
 * a plain getter and setter.
 */
package obvatia.bl.price;

import obvatia.bl.customer.ProductListPerCustomer;

/** Wash price of a customer's product list line. */
public class CustomerWashPrice extends GenericWashPrice {

	private ProductListPerCustomer productListPerCustomer;

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}
}
