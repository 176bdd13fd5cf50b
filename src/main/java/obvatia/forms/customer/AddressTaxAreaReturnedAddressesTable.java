package obvatia.forms.customer;

import obvatia.swing.JABSTablePanel;

public class AddressTaxAreaReturnedAddressesTable extends JABSTablePanel {

	public AddressTaxAreaReturnedAddressesTable(AddressTaxAreaCleaningDialog parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
