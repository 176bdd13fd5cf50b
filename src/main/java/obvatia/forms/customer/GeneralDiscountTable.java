package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class GeneralDiscountTable extends JABSTablePanel {

	public GeneralDiscountTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
