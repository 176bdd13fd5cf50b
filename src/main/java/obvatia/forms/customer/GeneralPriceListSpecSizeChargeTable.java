package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListSpecSizeChargeTable extends GeneralPriceTable {

	public GeneralPriceListSpecSizeChargeTable(JABSPresentationObject parent) {
		super(parent);
	}
}
