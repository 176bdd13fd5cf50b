package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JBIUserAccess extends JABSPresentationObject {
	public JBIUserAccess(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
