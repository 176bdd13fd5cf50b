/*
 * Records one product of a reference weighing through its ProductLink and SizeDefinitionLink and
 * its finishing method, with a counted quantity and a piece weight. Neither value is derived from
 * the other here, and only the finishing method and dbFlag have setters.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;

/** A product weighed in a reference weighing. */
public class ReferenceWeighingDetails extends PersistentObject implements IPOChild {

	/**
	 * Starts as the null character until setDbFlag runs.
	 */
	private char dbFlag;
	private FinishingMethod finishingMethod;
	private ProductLink productLink;
	private int quantity;
	private SizeDefinitionLink sizeDefinitionLink;
	private double pieceWeight;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public ProductLink getProductLink() {
		return productLink;
	}

	public int getQuantity() {
		return quantity;
	}

	public SizeDefinitionLink getSizeDefinitionLink() {
		return sizeDefinitionLink;
	}

	public double getPieceWeight() {
		return pieceWeight;
	}
}
