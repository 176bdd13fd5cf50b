/*
 * Replacement price for one product and size, meeting IGeneralPSPrice with just those two
 * references on top of GenericPrice.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** General replacement price for a product and size. */
public class GeneralReplacementPrice extends GenericPrice implements IPOChild, IGeneralPSPrice {

	private SizeDefinition sizeDefinition;
	private Product product;

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	/**
	 * Casts to SizeDefinition, so another PersistentObject throws ClassCastException; setProduct
	 * casts to Product the same way.
	 */
	public void setSizeDefinition(PersistentObject sizeDefinition) {
		this.sizeDefinition = (SizeDefinition) sizeDefinition;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(PersistentObject product) {
		this.product = (Product) product;
	}
}
