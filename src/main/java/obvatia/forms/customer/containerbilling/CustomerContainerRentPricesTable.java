package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;

public class CustomerContainerRentPricesTable extends CustomerContainerPriceTable {

	public CustomerContainerRentPricesTable(JABSPresentationObject parent) {
		super(parent);
	}
}
