package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JStandardDeliveryHistory extends JABSPresentationObject {

	public JStandardDeliveryHistory(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
