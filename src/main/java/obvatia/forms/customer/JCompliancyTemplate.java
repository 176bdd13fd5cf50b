package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JCompliancyTemplate extends JABSPresentationObject {

	public JCompliancyTemplate(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
