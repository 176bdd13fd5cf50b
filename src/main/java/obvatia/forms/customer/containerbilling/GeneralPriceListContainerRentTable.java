/*
 * Sets up the shared price list table for price type 13, the same type the customer container rent
 * prices table reads.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.forms.customer.GenericPriceListTable;
import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of container rent prices.
 */
public class GeneralPriceListContainerRentTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListContainerRentTable(JABSPresentationObject parent) {
		super(parent, 13, "titlePrice_Lists_ContainerRent");
	}
}
