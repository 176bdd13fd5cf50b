package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class PlantProcessHistoryTable extends JABSTablePanel {
	public PlantProcessHistoryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
