package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JUniqueResidentialItem extends JABSPresentationObject {
	public JUniqueResidentialItem(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
