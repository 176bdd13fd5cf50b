package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class JGeneralRentPrice extends JGeneralPSPrice {

	public JGeneralRentPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
