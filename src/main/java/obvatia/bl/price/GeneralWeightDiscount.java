package obvatia.bl.price;

import obvatia.bl.customer.IWeightDiscount;
import obvatia.bl.product.WeighingCategory;

/** Discount on the weight of a weighing category, soiled or clean, from its start date. */
public class GeneralWeightDiscount extends GenericPrice implements IWeightDiscount {

	private WeighingCategory weighingCategory;
	private boolean soil;
	private double discount;

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public boolean isSoil() {
		return soil;
	}

	public double getDiscount() {
		return discount;
	}
}
