package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ORCartTable extends JABSTablePanel {
	public ORCartTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
