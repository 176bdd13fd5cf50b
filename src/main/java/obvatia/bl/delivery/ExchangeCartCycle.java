/*
 * Ties a product, finishing method and size to a par level and two counts; only the product,
 * finishing method and size can be set here.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A product linked to an exchange cart with its par and counts. */
public class ExchangeCartCycle extends PersistentObject {

	/**
	 * calculatedScannedIn, countedIn and par are never compared here. All three have getters only
	 * and read 0 unless assigned elsewhere.
	 */
	private int calculatedScannedIn;
	private int countedIn;
	private FinishingMethod finishingMethod;
	private int par;
	private Product product;
	private SizeDefinition sizeDefinition;

	public int getCalculatedScannedIn() {
		return calculatedScannedIn;
	}

	public int getCountedIn() {
		return countedIn;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public int getPar() {
		return par;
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
