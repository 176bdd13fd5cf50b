package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JCustomerDeliveryScheme extends JABSPresentationObject {

	public JCustomerDeliveryScheme(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
