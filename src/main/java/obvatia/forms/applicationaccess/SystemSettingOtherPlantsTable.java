package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class SystemSettingOtherPlantsTable extends JABSTablePanel {
	public SystemSettingOtherPlantsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
