package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerSpecialChargePriceTable extends JABSTablePanel {

	public CustomerSpecialChargePriceTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
