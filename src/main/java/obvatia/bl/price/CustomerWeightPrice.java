/*
 * Extends GenericPrice with a soil flag and the customer's weighing category row this price
 * applies to. Both are plain properties whose setters store any value, including null for the row,
 * without checks.
 */
package obvatia.bl.price;

import obvatia.bl.customer.WeighingCategoryPerCustomer;

/** Customer's weight price per weighing category. */
public class CustomerWeightPrice extends GenericPrice {

	private boolean soil;
	private WeighingCategoryPerCustomer weighingCategPercustomer;

	public boolean isSoil() {
		return soil;
	}

	public void setSoil(boolean soil) {
		this.soil = soil;
	}

	public WeighingCategoryPerCustomer getWeighingCategPercustomer() {
		return weighingCategPercustomer;
	}

	public void setWeighingCategPercustomer(WeighingCategoryPerCustomer weighingCategPercustomer) {
		this.weighingCategPercustomer = weighingCategPercustomer;
	}
}
