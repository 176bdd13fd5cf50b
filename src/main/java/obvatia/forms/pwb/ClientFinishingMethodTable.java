package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientFinishingMethodTable extends JABSTablePanel {
	public ClientFinishingMethodTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
