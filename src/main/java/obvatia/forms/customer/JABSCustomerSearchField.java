package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.JABSExclusiveSearchField;

public class JABSCustomerSearchField extends JABSExclusiveSearchField<Customer> {

	public JABSCustomerSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
