package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of weight prices.
 */
public class GeneralPriceListWeightTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListWeightTable(JABSPresentationObject parent) {
		// Price type 5, paired with GeneralWeightPrice in GeneralPricesTable.newPrice.
		super(parent, 5, "titlePrice_Lists_Weight");
	}
}
