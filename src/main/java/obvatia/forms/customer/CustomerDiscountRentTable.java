package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class CustomerDiscountRentTable extends CustomerDiscountTable {

	public CustomerDiscountRentTable(JABSPresentationObject parent) {
		super(parent);
	}
}
