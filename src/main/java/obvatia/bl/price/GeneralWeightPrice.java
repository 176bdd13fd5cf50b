/*
 * Weight price for a weighing category and soil flag; both can only be read here, since the class
 * declares no setters.
 */
package obvatia.bl.price;

import obvatia.bl.product.WeighingCategory;

/** General weight price per weighing category. */
public class GeneralWeightPrice extends GenericPrice {

	private WeighingCategory weighingCategory;
	private boolean soil;

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public boolean isSoil() {
		return soil;
	}
}
