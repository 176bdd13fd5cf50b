/*
 * One order line: a product, finishing method and size, with a type, quantity, status and
 * fixed-amount flag that can all be set. It also holds a standard delivery amount, minimum stock
 * and norm stock amount that this class only reads.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** One product of an internet order. */
public class InternetOrderLine extends PersistentObject {

	private Product product;
	private FinishingMethod finishingMethod;
	private SizeDefinition sizeDefinition;
	private int type;
	/**
	 * quantity is an int while standardDeliveryAmount and normStockAmount are doubles; nothing
	 * here rounds them or compares them.
	 */
	private int quantity;
	private double standardDeliveryAmount;
	private boolean fixedAmount;
	private int status;
	/**
	 * No setter exists and nothing checks it against quantity; 0 unless assigned elsewhere.
	 */
	private int minStock;
	private double normStockAmount;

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

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getStandardDeliveryAmount() {
		return standardDeliveryAmount;
	}

	public boolean isFixedAmount() {
		return fixedAmount;
	}

	public void setFixedAmount(boolean fixedAmount) {
		this.fixedAmount = fixedAmount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getMinStock() {
		return minStock;
	}

	public double getNormStockAmount() {
		return normStockAmount;
	}
}
