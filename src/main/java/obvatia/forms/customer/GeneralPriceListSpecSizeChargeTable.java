package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of special size charge prices.
 */
public class GeneralPriceListSpecSizeChargeTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListSpecSizeChargeTable(JABSPresentationObject parent) {
		// Price type 12; GeneralPricesTable's default branch gives it a GeneralSpecialChargePrice.
		super(parent, 12, "titlePrice_Lists_SpecialSizeCharge");
	}
}
