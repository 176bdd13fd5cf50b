/*
 * Adds to GenericPrice only the customer product list line this insurance price belongs to, kept
 * as a plain property.
 */
package obvatia.bl.price;

import obvatia.bl.customer.ProductListPerCustomer;

/** Insurance price of a customer's product list line. */
public class PLPCInsurancePrice extends GenericPrice {

	private ProductListPerCustomer productListPerCustomer;

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}
}
