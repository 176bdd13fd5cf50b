package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JCustomerBudgetDefinition extends JABSPresentationObject {

	public JCustomerBudgetDefinition(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
