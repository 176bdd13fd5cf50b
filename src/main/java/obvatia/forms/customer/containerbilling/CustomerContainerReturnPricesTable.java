package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;

public class CustomerContainerReturnPricesTable extends CustomerContainerPriceTable {

	public CustomerContainerReturnPricesTable(JABSPresentationObject parent) {
		super(parent);
	}
}
