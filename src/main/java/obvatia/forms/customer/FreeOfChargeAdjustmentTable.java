package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class FreeOfChargeAdjustmentTable extends JABSTablePanel {

	public FreeOfChargeAdjustmentTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
