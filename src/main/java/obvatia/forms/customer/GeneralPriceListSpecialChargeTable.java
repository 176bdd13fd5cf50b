package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of special charge prices.
 */
public class GeneralPriceListSpecialChargeTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListSpecialChargeTable(JABSPresentationObject parent) {
		// Price type 10; like any type without a case, it gets a GeneralSpecialChargePrice.
		super(parent, 10, "titlePrice_Lists_SpecialCharge");
	}
}
