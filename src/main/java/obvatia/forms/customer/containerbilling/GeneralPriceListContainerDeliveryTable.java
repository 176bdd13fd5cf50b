package obvatia.forms.customer.containerbilling;

import obvatia.forms.customer.GeneralPriceTable;
import obvatia.swing.JABSPresentationObject;

public class GeneralPriceListContainerDeliveryTable extends GeneralPriceTable {

	public GeneralPriceListContainerDeliveryTable(JABSPresentationObject parent) {
		super(parent);
	}
}
