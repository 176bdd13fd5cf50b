package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JDepositORPacks extends JABSPresentationObject {
	public JDepositORPacks(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
