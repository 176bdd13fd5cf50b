package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientProductFinishingMethodTable extends JABSTablePanel {
	public ClientProductFinishingMethodTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
