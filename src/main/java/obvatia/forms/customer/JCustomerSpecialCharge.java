package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

import java.util.List;

public class JCustomerSpecialCharge extends JABSPresentationObject {

	public JCustomerSpecialCharge(DTODialogInfo dialogInfo, List charges) {
		super(dialogInfo);
	}
}
