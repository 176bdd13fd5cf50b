package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JGeneralPSPrice extends JABSPresentationObject {

	public JGeneralPSPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
