package obvatia.bl.price;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class GeneralInsurancePrice extends GenericPrice {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;

	public zzm.M_GeneralInsurancePrice_FinishingMethod getFinishingMethod() {
		return null;
	}

	public zzm.M_GeneralInsurancePrice_Product getProduct() {
		return null;
	}

	public zzm.M_GeneralInsurancePrice_SizeDefinition getSizeDefinition() {
		return null;
	}
}
