package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JGeneralPriceControlAccessStartDate extends JABSPresentationObject {

	public JGeneralPriceControlAccessStartDate(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
