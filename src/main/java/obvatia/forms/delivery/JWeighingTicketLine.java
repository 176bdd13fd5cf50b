package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JWeighingTicketLine extends JABSPresentationObject {
	public JWeighingTicketLine(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
