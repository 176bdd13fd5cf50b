package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientWashHistoryTable extends JABSTablePanel {
	public ClientWashHistoryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
