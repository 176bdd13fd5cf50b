package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of wash prices.
 */
public class GeneralPriceListWashTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListWashTable(JABSPresentationObject parent) {
		// Price type 1, paired with GeneralWashPrice in GeneralPricesTable.newPrice.
		super(parent, 1, "titlePrice_Lists_Wash");
	}
}
