package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;

// SKELETON
public class ClientRentAdjustmentDetailDialog extends JDataEntryDialog {
	public ClientRentAdjustmentDetailDialog(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
