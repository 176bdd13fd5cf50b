package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JMatColor extends JABSPresentationObject {

	public JMatColor(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
