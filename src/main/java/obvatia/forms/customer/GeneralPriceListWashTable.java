package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListWashTable extends GeneralPriceTable {

	public GeneralPriceListWashTable(JABSPresentationObject parent) {
		super(parent);
	}
}
