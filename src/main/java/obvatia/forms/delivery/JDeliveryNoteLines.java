package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JDeliveryNoteLines extends JABSPresentationObject {
	public JDeliveryNoteLines(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
