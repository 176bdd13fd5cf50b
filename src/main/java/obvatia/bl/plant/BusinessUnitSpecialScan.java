package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.scan.SpecialScan;

/**
 * A special scan of a business unit, for a product.
 */
public class BusinessUnitSpecialScan extends PersistentObject {

	/**
	 * The special scan has a getter only, while the product can be set.
	 */
	private SpecialScan specialScan;
	private Product product;

	public SpecialScan getSpecialScan() {
		return specialScan;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
