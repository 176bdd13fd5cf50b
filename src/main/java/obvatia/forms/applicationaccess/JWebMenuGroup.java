package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JWebMenuGroup extends JABSPresentationObject {
	public JWebMenuGroup(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
