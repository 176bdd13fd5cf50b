package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListInsuranceTable extends GeneralPriceTable {

	public GeneralPriceListInsuranceTable(JABSPresentationObject parent) {
		super(parent);
	}
}
