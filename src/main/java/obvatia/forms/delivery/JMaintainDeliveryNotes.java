package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JMaintainDeliveryNotes extends JABSPresentationObject {
	public JMaintainDeliveryNotes(DTODialogInfo dialogInfo, int mode) throws Exception {
		super(dialogInfo, mode);
	}
}
