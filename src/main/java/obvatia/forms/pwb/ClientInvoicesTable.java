package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientInvoicesTable extends JABSTablePanel {
	public ClientInvoicesTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
