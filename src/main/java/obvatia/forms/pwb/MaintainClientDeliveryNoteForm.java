package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;

// SKELETON
public class MaintainClientDeliveryNoteForm extends JDataEntryDialog {
	public MaintainClientDeliveryNoteForm(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
