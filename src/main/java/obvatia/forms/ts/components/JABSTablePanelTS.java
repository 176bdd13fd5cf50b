package obvatia.forms.ts.components;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class JABSTablePanelTS extends JABSTablePanel {
	public JABSTablePanelTS(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
