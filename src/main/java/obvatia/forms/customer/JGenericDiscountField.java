package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSExternalField;

public class JGenericDiscountField extends JABSExternalField {

	public JGenericDiscountField(DTODialogInfo dialogInfo, int type) {
	}
}
