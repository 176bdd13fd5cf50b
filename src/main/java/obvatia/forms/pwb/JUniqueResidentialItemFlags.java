package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JUniqueResidentialItemFlags extends JABSPresentationObject {
	public JUniqueResidentialItemFlags(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
