package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JMaintainAccessRightsList extends JABSPresentationObject {
	public JMaintainAccessRightsList(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
