package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JBulkDeliveryNote extends JABSPresentationObject {
	public JBulkDeliveryNote(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
