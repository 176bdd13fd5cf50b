package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JCorrectionTicketWeight extends JABSPresentationObject {
	public JCorrectionTicketWeight(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
