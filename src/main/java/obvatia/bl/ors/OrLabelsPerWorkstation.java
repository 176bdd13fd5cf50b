/*
 * Holds a label quantity for one combination of product, finishing method and size, as a
 * persistent object with no logic of its own.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class OrLabelsPerWorkstation extends PersistentObject {

	private Product product;
	private FinishingMethod finishingMethod;
	/**
	 * Starts at 0 until it is set; nothing here stops it from going negative.
	 */
	private int quantity;
	private SizeDefinition size;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public SizeDefinition getSize() {
		return size;
	}
}
