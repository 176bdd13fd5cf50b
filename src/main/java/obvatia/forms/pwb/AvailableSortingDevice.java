package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AvailableSortingDevice extends JABSAvailableOptions {
	public AvailableSortingDevice(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parent) {
		super(dialogInfo, accessLevel, parent);
	}
}
