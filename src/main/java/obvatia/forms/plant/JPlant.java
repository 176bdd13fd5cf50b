package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JPlant extends JABSPresentationObject {
	public JPlant(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
