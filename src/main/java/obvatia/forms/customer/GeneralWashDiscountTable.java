package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralWashDiscountTable extends GeneralDiscountTable {

	public GeneralWashDiscountTable(JABSPresentationObject parent) {
		super(parent);
	}
}
