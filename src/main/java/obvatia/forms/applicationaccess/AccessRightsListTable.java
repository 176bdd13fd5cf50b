package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AccessRightsListTable extends JABSTablePanel {
	public AccessRightsListTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
