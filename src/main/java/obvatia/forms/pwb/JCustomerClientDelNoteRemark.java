package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JCustomerClientDelNoteRemark extends JABSPresentationObject {
	public JCustomerClientDelNoteRemark(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
