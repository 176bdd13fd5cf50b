/*
 * Extends GenericPrice with the customer, product and size definition that an image care price
 * applies to, each with a plain getter and setter. Unlike CustomerSalesPrice, which keys on a
 * customer ID, this holds the Customer object itself.
 */
package obvatia.bl.price;

import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** Customer's image care price for a product and size. */
public class CustomerImageCarePrice extends GenericPrice {

	private Customer customer;
	private Product product;
	private SizeDefinition sizeDefinition;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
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
