package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSYearDialog;

public class StandardDeliveryShowInCalendarForm extends JABSYearDialog {

	public StandardDeliveryShowInCalendarForm(DTODialogInfo dialogInfo) {
		super(dialogInfo, 0);
	}
}
