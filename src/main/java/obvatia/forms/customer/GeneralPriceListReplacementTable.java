/*
 * Grid of the replacement price lists; the superclass does the work, given price type 3 and the
 * title key.
 */
package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of replacement prices.
 */
public class GeneralPriceListReplacementTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListReplacementTable(JABSPresentationObject parent) {
		super(parent, 3, "titlePrice_Lists_Replacement");
	}
}
