package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JORPackStatusControl extends JABSPresentationObject {
	public JORPackStatusControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
