package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JMaintainWeighingTickets extends JABSPresentationObject {
	public JMaintainWeighingTickets(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
