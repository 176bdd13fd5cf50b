package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDelivery;
import obvatia.swing.table.IABSTableModel;

public class StandardDeliveryHistoryDialogBM6 extends StandardDeliveryHistoryDialog {

	public StandardDeliveryHistoryDialogBM6(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, StandardDelivery sd, boolean openFromContract) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
	}
}
