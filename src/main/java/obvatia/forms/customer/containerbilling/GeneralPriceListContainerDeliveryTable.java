/*
 * Sets up the shared price list table for price type 14, the same type the customer container
 * delivery prices table reads.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.forms.customer.GenericPriceListTable;
import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of container delivery prices.
 */
public class GeneralPriceListContainerDeliveryTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListContainerDeliveryTable(JABSPresentationObject parent) {
		super(parent, 14, "titlePrice_Lists_ContainerDelivery");
	}
}
