package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSDateField;

public class JABSDateFieldDelivery extends JABSDateField {

	public JABSDateFieldDelivery(DTODialogInfo dialogInfo) {
	}
}
