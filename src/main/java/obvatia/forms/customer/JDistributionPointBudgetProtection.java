package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JDistributionPointBudgetProtection extends JABSPresentationObject {

	public JDistributionPointBudgetProtection(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
