package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JFreeOfChargeAdjustment extends JABSPresentationObject {

	public JFreeOfChargeAdjustment(DTODialogInfo dialogInfo, FreeOfChargeAdjustmentDialog dialog) {
		super(dialogInfo);
	}
}
