package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JMaintainClientDeliveryNote extends JABSPresentationObject {
	public JMaintainClientDeliveryNote(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
