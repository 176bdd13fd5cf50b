package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class PriceListPrioritiesTable extends JABSTablePanel {

	public PriceListPrioritiesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
