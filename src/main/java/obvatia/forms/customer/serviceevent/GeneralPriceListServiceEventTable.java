package obvatia.forms.customer.serviceevent;

import obvatia.forms.customer.GeneralPriceTable;
import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListServiceEventTable extends GeneralPriceTable {

	public GeneralPriceListServiceEventTable(JABSPresentationObject parent) {
		super(parent);
	}
}
