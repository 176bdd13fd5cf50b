package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientSpecialScansTable extends JABSTablePanel {
	public ClientSpecialScansTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
