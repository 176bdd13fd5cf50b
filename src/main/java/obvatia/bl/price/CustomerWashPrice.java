package obvatia.bl.price;

import obvatia.bl.customer.ProductListPerCustomer;

public class CustomerWashPrice extends GenericWashPrice {

	private ProductListPerCustomer productListPerCustomer;

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}
}
