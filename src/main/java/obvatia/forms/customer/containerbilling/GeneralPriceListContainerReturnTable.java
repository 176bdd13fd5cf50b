/*
 * Sets up the shared price list table for price type 15, the same type the customer container
 * return prices table reads.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.forms.customer.GenericPriceListTable;
import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of container return prices.
 */
public class GeneralPriceListContainerReturnTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListContainerReturnTable(JABSPresentationObject parent) {
		super(parent, 15, "titlePrice_Lists_ContainerReturn");
	}
}
