package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GenericPriceListTable extends GeneralPriceTable {

	public GenericPriceListTable(JABSPresentationObject parent) {
		super(parent);
	}
}
