package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListRepairTable extends GeneralPriceTable {

	public GeneralPriceListRepairTable(JABSPresentationObject parent) {
		super(parent);
	}
}
