package obvatia.forms.peripheralagent;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class RemotePeripheralAgentsTable extends JABSTablePanel {
	public RemotePeripheralAgentsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
