package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerInsurancePriceTable extends JABSTablePanel {

	public CustomerInsurancePriceTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
