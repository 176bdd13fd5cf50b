package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of emblem prices.
 */
public class GeneralPriceListEmblemTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListEmblemTable(JABSPresentationObject parent) {
		// Price type 7; the title key is read from GeneralPriceList_Res.
		super(parent, 7, "titlePrice_Lists_Emblem");
	}
}
