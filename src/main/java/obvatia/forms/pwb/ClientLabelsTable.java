package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ClientLabelsTable extends JABSTablePanel {
	public ClientLabelsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
