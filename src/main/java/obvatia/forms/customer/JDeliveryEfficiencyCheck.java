package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerEfficiencyCheck;
import obvatia.swing.JABSPresentationObject;

public class JDeliveryEfficiencyCheck extends JABSPresentationObject {

	public JDeliveryEfficiencyCheck(DTODialogInfo dialogInfo, CustomerEfficiencyCheck check) {
		super(dialogInfo);
	}
}
