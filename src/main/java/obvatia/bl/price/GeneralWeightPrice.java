package obvatia.bl.price;

import obvatia.bl.product.WeighingCategory;

public class GeneralWeightPrice extends GenericPrice {

	private WeighingCategory weighingCategory;
	private boolean soil;

	public zzm.M_GeneralWeightPrice_WeighingCategory getWeighingCategory() {
		return null;
	}

	public boolean isSoil() {
		return soil;
	}
}
