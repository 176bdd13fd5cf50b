package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class StandardDeliveryHistoryTable extends JABSTablePanel {

	public StandardDeliveryHistoryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
