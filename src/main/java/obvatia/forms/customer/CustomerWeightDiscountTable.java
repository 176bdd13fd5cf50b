package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerWeightDiscountTable extends JABSTablePanel {

	public CustomerWeightDiscountTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
