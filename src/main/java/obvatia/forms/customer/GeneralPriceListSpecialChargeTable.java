package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListSpecialChargeTable extends GeneralPriceTable {

	public GeneralPriceListSpecialChargeTable(JABSPresentationObject parent) {
		super(parent);
	}
}
