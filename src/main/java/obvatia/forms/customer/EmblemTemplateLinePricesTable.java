package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class EmblemTemplateLinePricesTable extends JABSTablePanel {

	public EmblemTemplateLinePricesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
