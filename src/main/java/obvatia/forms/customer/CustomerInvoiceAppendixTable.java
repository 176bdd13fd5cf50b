package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class CustomerInvoiceAppendixTable extends JABSTablePanel {

	public CustomerInvoiceAppendixTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
