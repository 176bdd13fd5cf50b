package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class FieldsAndRightsTable extends JABSTablePanel {
	public FieldsAndRightsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
