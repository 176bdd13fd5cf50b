package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class DiscountListPrioritiesTable extends JABSTablePanel {

	public DiscountListPrioritiesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
