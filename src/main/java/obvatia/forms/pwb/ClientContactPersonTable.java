package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientContactPersonTable extends JABSTablePanel {
	public ClientContactPersonTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
