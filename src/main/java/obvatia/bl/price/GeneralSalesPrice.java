package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** General sales price for a product and size. */
public class GeneralSalesPrice extends GenericPrice implements IPOChild, IGeneralPSPrice {

	private Product product;
	private SizeDefinition sizeDefinition;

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
