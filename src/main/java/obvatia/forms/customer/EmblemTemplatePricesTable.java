/*
 * Grid of a customer's emblem template rent prices, set up by CustomerPricesTable from a title
 * key, the price class and two numbers.
 */
package obvatia.forms.customer;

import obvatia.bl.garment.EmblemTemplatePrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Rent prices of the customer's emblem templates.
 */
public class EmblemTemplatePricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public EmblemTemplatePricesTable(JABSPresentationObject parent) {
		super(parent, "titleRentEmblem", EmblemTemplatePrice.class, 0, -1);
	}
}
