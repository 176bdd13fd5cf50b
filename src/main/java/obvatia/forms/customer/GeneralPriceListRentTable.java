package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of rent prices.
 */
public class GeneralPriceListRentTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListRentTable(JABSPresentationObject parent) {
		// Price type 2; rent prices have a grid of their own.
		super(parent, 2, "titlePrice_Lists_Rent");
	}
}
