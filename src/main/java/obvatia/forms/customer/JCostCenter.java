package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JCostCenter extends JABSPresentationObject {

	public JCostCenter(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
