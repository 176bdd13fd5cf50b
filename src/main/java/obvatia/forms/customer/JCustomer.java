package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JCustomer extends JABSPresentationObject {

	public JCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
