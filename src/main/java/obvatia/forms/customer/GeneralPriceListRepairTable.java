package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of repair prices.
 */
public class GeneralPriceListRepairTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListRepairTable(JABSPresentationObject parent) {
		// Price type 6, whose prices GeneralPricesTable opens in JGeneralRepairPrice.
		super(parent, 6, "titlePrice_Lists_Repair");
	}
}
