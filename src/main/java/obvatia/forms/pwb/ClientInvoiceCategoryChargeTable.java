package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientInvoiceCategoryChargeTable extends JABSTablePanel {
	public ClientInvoiceCategoryChargeTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
