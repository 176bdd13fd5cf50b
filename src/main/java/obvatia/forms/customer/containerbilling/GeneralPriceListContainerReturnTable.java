package obvatia.forms.customer.containerbilling;

import obvatia.forms.customer.GeneralPriceTable;
import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListContainerReturnTable extends GeneralPriceTable {

	public GeneralPriceListContainerReturnTable(JABSPresentationObject parent) {
		super(parent);
	}
}
