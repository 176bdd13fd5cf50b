package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class EmblemTemplatePricesTable extends JABSTablePanel {

	public EmblemTemplatePricesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
