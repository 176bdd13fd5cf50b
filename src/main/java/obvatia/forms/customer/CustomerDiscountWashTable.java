package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class CustomerDiscountWashTable extends CustomerDiscountTable {

	public CustomerDiscountWashTable(JABSPresentationObject parent) {
		super(parent);
	}
}
