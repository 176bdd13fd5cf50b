package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JSeason extends JABSPresentationObject {

	public JSeason(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
