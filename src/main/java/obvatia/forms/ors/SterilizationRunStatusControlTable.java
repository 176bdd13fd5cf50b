package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class SterilizationRunStatusControlTable extends JABSTablePanel {
	public SterilizationRunStatusControlTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
