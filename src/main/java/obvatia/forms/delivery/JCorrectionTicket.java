package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JCorrectionTicket extends JABSPresentationObject {
	public JCorrectionTicket(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
