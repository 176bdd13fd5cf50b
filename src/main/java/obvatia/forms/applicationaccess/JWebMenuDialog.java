package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JWebMenuDialog extends JABSPresentationObject {
	public JWebMenuDialog(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
