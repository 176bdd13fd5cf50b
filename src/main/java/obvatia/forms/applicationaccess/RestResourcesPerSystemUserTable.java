package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class RestResourcesPerSystemUserTable extends JABSTablePanel {
	public RestResourcesPerSystemUserTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
