package obvatia.bl.price;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.bl.product.SizeDefinition;

public class GeneralSalesPrice extends GenericPrice {

	private SizeBillingGroup sizeBillingGroup;
	private Product product;
	private SizeDefinition sizeDefinition;

	public zzm.M_GeneralSalesPrice_SizeBillingGroup getSizeBillingGroup() {
		return null;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
}
