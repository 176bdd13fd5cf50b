package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class BudgetProtectionPricesTable extends JABSTablePanel {

	public BudgetProtectionPricesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
