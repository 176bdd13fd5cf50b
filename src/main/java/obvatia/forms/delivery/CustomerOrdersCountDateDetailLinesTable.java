package obvatia.forms.delivery;

import obvatia.swing.JABSTablePanel;

// SKELETON
public class CustomerOrdersCountDateDetailLinesTable extends JABSTablePanel {
	public CustomerOrdersCountDateDetailLinesTable(JCustomerOrdersCountDateDetails parent) throws Exception {
		super(parent.getDialogInfo(), false, 0);
	}
}
