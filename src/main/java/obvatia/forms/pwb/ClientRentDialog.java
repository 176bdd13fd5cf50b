package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;

// SKELETON
public class ClientRentDialog extends JDataEntryDialog {
	public ClientRentDialog(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
