package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralRentDiscountTable extends GeneralDiscountTable {

	public GeneralRentDiscountTable(JABSPresentationObject parent) {
		super(parent);
	}
}
