package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JUserGroup extends JABSPresentationObject {
	public JUserGroup(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
