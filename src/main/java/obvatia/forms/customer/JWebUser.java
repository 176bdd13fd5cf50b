package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JWebUser extends JABSPresentationObject {

	public JWebUser(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
