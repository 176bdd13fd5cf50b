/*
 * Extends GenericPrice with the customer, product and size definition of a sales price; like
 * CustomerReplacementPrice, it holds the customer as a long ID rather than a Customer object.
 */
package obvatia.bl.price;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** Customer's sales price for a product and size. */
public class CustomerSalesPrice extends GenericPrice {

	/**
	 * Reads 0 until setCustomerID is called.
	 */
	private long customerID;
	private Product product;
	private SizeDefinition sizeDefinition;

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
}
