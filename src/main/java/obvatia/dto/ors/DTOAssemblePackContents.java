package obvatia.dto.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** One content line of the pack being assembled, with what is assembled so far. */
public class DTOAssemblePackContents extends PersistentObject {

	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	/**
	 * finMethodColor, rowNumber, positionNumber and amount have getters only, so nothing in this
	 * class changes them after the object is filled.
	 */
	private String finMethodColor;
	private int rowNumber;
	private int positionNumber;
	private int amount;
	/**
	 * Four separate counters: unique and non-unique items, each taken from the contents (Pc) or
	 * from their alternatives (Pca). The getters below add them in pairs.
	 */
	private int qtyAssembledUniquePc;
	private int qtyAssembledNonUniquePc;
	private int qtyAssembledUniquePca;
	private int qtyAssembledNonUniquePca;

	/** Assembled from the pack contents themselves (PC), unique and non-unique items together. */
	public int getQtyAssembledPc() {
		return qtyAssembledUniquePc + qtyAssembledNonUniquePc;
	}

	/** Assembled from the alternatives of the pack contents (PCA), unique and non-unique items together. */
	public int getQtyAssembledPca() {
		return qtyAssembledUniquePca + qtyAssembledNonUniquePca;
	}

	/** True while fewer items are assembled than the amount the pack needs. */
	public boolean isNotPackedComplete() {
		// Example: amount 10, Pc 4 + 2, Pca 3 + 0 gives 9 < 10, so true. At 10 or more, including
		// more than the amount, it is false. An amount of 0 is never incomplete.
		return getQtyAssembledPc() + getQtyAssembledPca() < amount;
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

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public String getFinMethodColor() {
		return finMethodColor;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public int getPositionNumber() {
		return positionNumber;
	}

	public int getAmount() {
		return amount;
	}

	public int getQtyAssembledUniquePc() {
		return qtyAssembledUniquePc;
	}

	public void setQtyAssembledUniquePc(int qtyAssembledUniquePc) {
		this.qtyAssembledUniquePc = qtyAssembledUniquePc;
	}

	public int getQtyAssembledNonUniquePc() {
		return qtyAssembledNonUniquePc;
	}

	public void setQtyAssembledNonUniquePc(int qtyAssembledNonUniquePc) {
		this.qtyAssembledNonUniquePc = qtyAssembledNonUniquePc;
	}

	public int getQtyAssembledUniquePca() {
		return qtyAssembledUniquePca;
	}

	public void setQtyAssembledUniquePca(int qtyAssembledUniquePca) {
		this.qtyAssembledUniquePca = qtyAssembledUniquePca;
	}

	public int getQtyAssembledNonUniquePca() {
		return qtyAssembledNonUniquePca;
	}

	public void setQtyAssembledNonUniquePca(int qtyAssembledNonUniquePca) {
		this.qtyAssembledNonUniquePca = qtyAssembledNonUniquePca;
	}
}
