package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JPlantDepartment extends JABSPresentationObject {
	public JPlantDepartment(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
