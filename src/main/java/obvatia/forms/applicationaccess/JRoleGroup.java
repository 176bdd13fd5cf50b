package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JRoleGroup extends JABSPresentationObject {
	public JRoleGroup(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
