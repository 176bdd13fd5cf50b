package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JContact extends JABSPresentationObject {
	public JContact(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
