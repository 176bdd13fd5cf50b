package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JPatientDaysPerMonth extends JABSPresentationObject {

	public JPatientDaysPerMonth(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
