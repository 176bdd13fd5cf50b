package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JCommunicationMethod extends JABSPresentationObject {

	public JCommunicationMethod(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
