package obvatia.forms.customer;

import obvatia.bl.garment.EmblemTemplateLinePrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Prices of the customer's emblems (lines of its emblem templates).
 */
public class EmblemTemplateLinePricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public EmblemTemplateLinePricesTable(JABSPresentationObject parent) {
		super(parent, "titleEmblem", EmblemTemplateLinePrice.class, 0, -1);
	}
}
