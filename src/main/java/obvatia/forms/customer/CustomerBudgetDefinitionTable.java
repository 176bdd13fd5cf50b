package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerBudgetDefinitionTable extends JABSTablePanel {

	public CustomerBudgetDefinitionTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
