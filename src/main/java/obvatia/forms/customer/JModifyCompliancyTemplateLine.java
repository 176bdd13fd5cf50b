package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;

public class JModifyCompliancyTemplateLine extends JDataEntryDialog {

	public JModifyCompliancyTemplateLine(DTODialogInfo dialogInfo, int mode, int accessLevel) throws Exception {
		super(dialogInfo, accessLevel);
	}
}
