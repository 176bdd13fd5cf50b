package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientInvoiceCategoryProductTable extends JABSTablePanel {
	public ClientInvoiceCategoryProductTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
