package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

public class GeneralWeightDiscountTable extends GeneralDiscountTable {

	public GeneralWeightDiscountTable(JABSPresentationObject parent) {
		super(parent);
	}
}
