package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.swing.JABSExclusiveSearchField;

public class JABSContactPersonSearchFields extends JABSExclusiveSearchField<ContactPerson> {

	public JABSContactPersonSearchFields(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
