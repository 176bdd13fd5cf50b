package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JFilterCriteria extends JABSPresentationObject {
	public JFilterCriteria(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
