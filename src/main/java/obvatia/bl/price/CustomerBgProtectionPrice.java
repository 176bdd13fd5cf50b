/*
 * Extends GenericPrice with the keys of a customer's budget protection price: the Customer object,
 * an integer price component, the product and the size definition.
 */
package obvatia.bl.price;

import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** Customer's budget protection price for a product and size. */
public class CustomerBgProtectionPrice extends GenericPrice {

	private Customer customer;
	/**
	 * Set through setPriceComponent; this class declares no getter for it, so it cannot be read
	 * back through this class.
	 */
	private int priceComponent;
	private Product product;
	private SizeDefinition sizeDefinition;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setPriceComponent(int priceComponent) {
		this.priceComponent = priceComponent;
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
