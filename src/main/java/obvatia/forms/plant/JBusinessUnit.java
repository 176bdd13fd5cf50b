package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JBusinessUnit extends JABSPresentationObject {
	public JBusinessUnit(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
