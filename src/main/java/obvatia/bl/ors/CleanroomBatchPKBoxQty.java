/*
 * Holds a quantity of one product in one size and finishing method for a customer's share of a
 * cleanroom batch, plus a second count for an additional batch. Size, finishing method, product
 * and quantity have setters; the batch customer and the additional count do not.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class CleanroomBatchPKBoxQty extends PersistentObject {

	private SizeDefinition sizeDefinition;
	private CleanroomBatchCustomer cleanroomBatchCustomer;
	private FinishingMethod finishingMethod;
	private Product product;
	private int quantity;
	/**
	 * Kept apart from quantity; nothing here adds the two together.
	 */
	private int quantityInAdditionalBatch;

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public CleanroomBatchCustomer getCleanroomBatchCustomer() {
		return cleanroomBatchCustomer;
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

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getQuantityInAdditionalBatch() {
		return quantityInAdditionalBatch;
	}
}
