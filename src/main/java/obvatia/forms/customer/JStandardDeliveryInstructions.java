package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JStandardDeliveryInstructions extends JABSPresentationObject {

	public JStandardDeliveryInstructions(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
