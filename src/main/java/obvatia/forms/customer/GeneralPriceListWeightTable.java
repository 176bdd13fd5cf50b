package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListWeightTable extends GeneralPriceTable {

	public GeneralPriceListWeightTable(JABSPresentationObject parent) {
		super(parent);
	}
}
