package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerContainerPriceTable extends JABSTablePanel {

	public CustomerContainerPriceTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
