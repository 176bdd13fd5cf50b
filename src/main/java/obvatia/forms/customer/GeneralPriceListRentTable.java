package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListRentTable extends GeneralRentPriceTable {

	public GeneralPriceListRentTable(JABSPresentationObject parent) {
		super(parent);
	}
}
