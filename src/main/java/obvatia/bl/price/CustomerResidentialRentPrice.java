/*
 * Extends GenericRentPrice with four keys of a residential rent price: the Customer object, the
 * finishing method, the product and the size definition, each with a plain getter and setter.
 * Unlike CustomerRentPrice, which points to one ProductListPerCustomer line, this class names each
 * key directly.
 */
package obvatia.bl.price;

import obvatia.bl.customer.Customer;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** Customer's residential rent price for a product, size and finishing method. */
public class CustomerResidentialRentPrice extends GenericRentPrice {

	private Customer customer;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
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
