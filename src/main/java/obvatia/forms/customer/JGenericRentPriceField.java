package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class JGenericRentPriceField extends JGenericPriceField {

	public JGenericRentPriceField(DTODialogInfo dialogInfo) {
		super(dialogInfo, 2);
	}
}
