package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;

// SKELETON
public class SecurityAccessRightsListDialog extends JDataEntryDialog {
	public SecurityAccessRightsListDialog(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
