package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JWebUserCustomer extends JABSPresentationObject {

	public JWebUserCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
