package obvatia.forms.customer.serviceevents;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerServiceEventPricesTable extends JABSTablePanel {

	public CustomerServiceEventPricesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
