/*
 * Insurance price for one product, size and finishing method. Product and size follow
 * IGeneralPSPrice and so accept any PersistentObject, while the finishing method, which that
 * interface does not cover, is typed directly.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** General insurance price for a product, size and finishing method. */
public class GeneralInsurancePrice extends GenericPrice implements IPOChild, IGeneralPSPrice {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	/**
	 * A non-Product argument compiles but fails here at run time with ClassCastException.
	 */
	public void setProduct(PersistentObject product) {
		this.product = (Product) product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(PersistentObject sizeDefinition) {
		this.sizeDefinition = (SizeDefinition) sizeDefinition;
	}
}
