package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerDiscountTable extends JABSTablePanel {

	public CustomerDiscountTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
