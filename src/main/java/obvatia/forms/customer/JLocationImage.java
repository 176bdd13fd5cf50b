package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JLocationImage extends JABSPresentationObject {

	public JLocationImage(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
