package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerRepairPricesTable extends JABSTablePanel {

	public CustomerRepairPricesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
