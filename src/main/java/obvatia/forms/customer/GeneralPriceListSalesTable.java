package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of sales prices.
 */
public class GeneralPriceListSalesTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListSalesTable(JABSPresentationObject parent) {
		// Price type 4 selects these lists through the pricetype condition.
		super(parent, 4, "titlePrice_Lists_Sales");
	}
}
