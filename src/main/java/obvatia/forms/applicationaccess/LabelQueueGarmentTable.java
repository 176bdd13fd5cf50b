package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class LabelQueueGarmentTable extends JABSTablePanel {
	public LabelQueueGarmentTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
