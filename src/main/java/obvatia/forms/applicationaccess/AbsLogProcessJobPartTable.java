package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AbsLogProcessJobPartTable extends JABSTablePanel {
	public AbsLogProcessJobPartTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
