package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

// SKELETON
public class ContainersPerConsumptionPointDialog extends JDataEntryDialog {
	public ContainersPerConsumptionPointDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
		super(dialogInfo, accessLevel, model);
	}
}
