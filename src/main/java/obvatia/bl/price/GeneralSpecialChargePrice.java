package obvatia.bl.price;

import obvatia.bl.billing.SpecialCharge;

/** General price of a special charge. */
public class GeneralSpecialChargePrice extends GenericSpecialChargePrice {

	/**
	 * No setter in this class; the percentage and amounts are inherited.
	 */
	private SpecialCharge specialCharge;

	public SpecialCharge getSpecialCharge() {
		return specialCharge;
	}
}
