package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JWebUserMenuDialog extends JABSPresentationObject {
	public JWebUserMenuDialog(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
