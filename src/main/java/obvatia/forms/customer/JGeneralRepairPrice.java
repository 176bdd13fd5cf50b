package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class JGeneralRepairPrice extends JGeneralPSPrice {

	public JGeneralRepairPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
