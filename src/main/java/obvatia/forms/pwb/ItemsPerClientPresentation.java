package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class ItemsPerClientPresentation extends JABSPresentationObject {
	public ItemsPerClientPresentation(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
