/*
 * Adds to GenericPrice a readable and writable reference to the per-customer product list line
 * that the minimum residual value amount belongs to.
 */
package obvatia.bl.billing;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GenericPrice;

/** Customer's minimum residual value amount for a product list line. */
public class CustomerMinResValueAmount extends GenericPrice {

	private ProductListPerCustomer productListPerCustomer;

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}
}
