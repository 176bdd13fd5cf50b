/*
 * Emblem price for one product and size under IGeneralPSPrice, adding only those two references to
 * GenericPrice.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** General emblem price for a product and size. */
public class GeneralEmblemPrice extends GenericPrice implements IPOChild, IGeneralPSPrice {

	private Product product;
	private SizeDefinition sizeDefinition;

	public Product getProduct() {
		return product;
	}

	/**
	 * Casts to Product, so a PersistentObject of another type throws ClassCastException here; null
	 * is stored as null.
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
