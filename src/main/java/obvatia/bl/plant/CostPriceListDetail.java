/*
 * Holds one line of a cost price list, keyed by product, size definition and finishing method,
 * with a price and the date from which it applies; price and start date have getters only.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.util.Date;

/**
 * The cost price of a product in a size and finishing method from a start date.
 */
public class CostPriceListDetail extends PersistentObject {

	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private double price;
	/**
	 * java.util.Date is mutable and getStartDate returns this same instance, so a caller that
	 * changes the returned date also changes this line's start date.
	 */
	private Date startDate;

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

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public double getPrice() {
		return price;
	}

	public Date getStartDate() {
		return startDate;
	}
}
