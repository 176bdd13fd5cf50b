package obvatia.bl.price;

import obvatia.bl.customer.IWeightDiscount;
import obvatia.bl.product.WeighingCategory;

/** Discount on the weight of a weighing category, soiled or clean, from its start date. */
public class GeneralWeightDiscount extends GenericDiscount implements IWeightDiscount {

	private WeighingCategory weighingCategory;
	/**
	 * One flag per discount, so a category discounted both soiled and clean needs two objects.
	 */
	private boolean soil;

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

	public boolean isSoil() {
		return soil;
	}

	public void setSoil(boolean soil) {
		this.soil = soil;
	}
}
