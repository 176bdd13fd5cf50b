package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JModifyActivityPerBU extends JABSPresentationObject {
	public JModifyActivityPerBU(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
