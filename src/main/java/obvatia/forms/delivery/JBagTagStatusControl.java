package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JBagTagStatusControl extends JABSPresentationObject {
	public JBagTagStatusControl(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
