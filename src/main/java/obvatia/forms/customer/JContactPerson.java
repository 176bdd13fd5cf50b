package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JContactPerson extends JABSPresentationObject {

	public JContactPerson(DTODialogInfo dialogInfo, int mode) {
		super(dialogInfo, mode);
	}
}
