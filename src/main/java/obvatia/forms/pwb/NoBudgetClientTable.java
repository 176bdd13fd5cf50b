package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class NoBudgetClientTable extends JABSTablePanel {
	public NoBudgetClientTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
