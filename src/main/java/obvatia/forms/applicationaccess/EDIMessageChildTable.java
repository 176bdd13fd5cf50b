package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class EDIMessageChildTable extends JABSTablePanel {
	public EDIMessageChildTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
