package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

// SKELETON
public class WeighingTicketDialog extends JDataEntryDialog {
	public WeighingTicketDialog(DTODialogInfo dialogInfo, IABSTableModel model) throws Exception {
		super(dialogInfo, 0, model);
	}
}
