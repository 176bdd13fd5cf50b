package obvatia.forms.customer.containerbilling;

import obvatia.forms.customer.GeneralPriceTable;
import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListContainerRentTable extends GeneralPriceTable {

	public GeneralPriceListContainerRentTable(JABSPresentationObject parent) {
		super(parent);
	}
}
