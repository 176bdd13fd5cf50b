package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JSupplierLeadTime extends JABSPresentationObject {

	public JSupplierLeadTime(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
