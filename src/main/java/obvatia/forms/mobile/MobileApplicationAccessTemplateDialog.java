package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;

// SKELETON
public class MobileApplicationAccessTemplateDialog extends JDataEntryDialog {
	public MobileApplicationAccessTemplateDialog(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
