package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class WorkflowStepTable extends JABSTablePanel {
	public WorkflowStepTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
