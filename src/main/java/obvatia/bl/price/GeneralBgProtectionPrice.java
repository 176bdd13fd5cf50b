/*
 * Budget protection price for one product and size, shaped to IGeneralPSPrice so it can be handled
 * like the other general product-size prices, plus an integer price component.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** General budget protection price for a product and size. */
public class GeneralBgProtectionPrice extends GenericPrice implements IPOChild, IGeneralPSPrice {

	private Product product;
	private SizeDefinition sizeDefinition;
	private int priceComponent;

	public Product getProduct() {
		return product;
	}

	/**
	 * Casts to Product, so any other PersistentObject throws ClassCastException, while null is
	 * stored unchanged; setSizeDefinition works the same way.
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

	public int getPriceComponent() {
		return priceComponent;
	}

	public void setPriceComponent(int priceComponent) {
		this.priceComponent = priceComponent;
	}
}
