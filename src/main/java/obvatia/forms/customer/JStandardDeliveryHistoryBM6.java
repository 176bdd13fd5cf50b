package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class JStandardDeliveryHistoryBM6 extends JStandardDeliveryHistory {

	public JStandardDeliveryHistoryBM6(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
