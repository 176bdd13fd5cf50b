package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JProductListPerCustomer extends JABSPresentationObject {

	public JProductListPerCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
