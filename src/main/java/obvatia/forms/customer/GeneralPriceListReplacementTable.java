package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListReplacementTable extends GeneralPriceTable {

	public GeneralPriceListReplacementTable(JABSPresentationObject parent) {
		super(parent);
	}
}
