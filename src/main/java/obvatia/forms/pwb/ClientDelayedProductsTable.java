package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientDelayedProductsTable extends JABSTablePanel {
	public ClientDelayedProductsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
