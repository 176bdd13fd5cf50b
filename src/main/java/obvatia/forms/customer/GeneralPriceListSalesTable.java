package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListSalesTable extends GeneralPriceTable {

	public GeneralPriceListSalesTable(JABSPresentationObject parent) {
		super(parent);
	}
}
