package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** General replacement price for a product and size. */
public class GeneralReplacementPrice extends GenericPrice implements IPOChild, IGeneralPSPrice {

	private SizeDefinition sizeDefinition;
	private Product product;

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
