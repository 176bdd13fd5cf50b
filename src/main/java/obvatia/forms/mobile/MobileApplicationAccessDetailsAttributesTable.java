package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class MobileApplicationAccessDetailsAttributesTable extends JABSTablePanel {
	public MobileApplicationAccessDetailsAttributesTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
