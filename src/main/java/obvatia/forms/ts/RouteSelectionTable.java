package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class RouteSelectionTable extends JABSTablePanel {
	public RouteSelectionTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
