/*
 * Sets up the shared price list table for service event prices, with price type 16 and the service
 * event price lists title key.
 */
package obvatia.forms.customer.serviceevent;

import obvatia.forms.customer.GenericPriceListTable;
import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of service event prices.
 */
public class GeneralPriceListServiceEventTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListServiceEventTable(JABSPresentationObject parent) {
		super(parent, 16, "titlePrice_Lists_ServiceEvent");
	}
}
