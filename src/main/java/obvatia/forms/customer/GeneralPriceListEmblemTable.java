package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListEmblemTable extends GeneralPriceTable {

	public GeneralPriceListEmblemTable(JABSPresentationObject parent) {
		super(parent);
	}
}
