package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AvailablePlantDepartmentMachine extends JABSAvailableOptions {
	public AvailablePlantDepartmentMachine(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parent) {
		super(dialogInfo, accessLevel, parent);
	}
}
