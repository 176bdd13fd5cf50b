package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;

public class CustomerContainerDeliveryPricesTable extends CustomerContainerPriceTable {

	public CustomerContainerDeliveryPricesTable(JABSPresentationObject parent) {
		super(parent);
	}
}
