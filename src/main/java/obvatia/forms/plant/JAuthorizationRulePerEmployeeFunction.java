package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JAuthorizationRulePerEmployeeFunction extends JABSPresentationObject {
	public JAuthorizationRulePerEmployeeFunction(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
