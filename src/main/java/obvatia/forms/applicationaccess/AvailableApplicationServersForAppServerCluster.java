package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AvailableApplicationServersForAppServerCluster extends JABSAvailableOptions {
	public AvailableApplicationServersForAppServerCluster(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parent) {
		super(dialogInfo, accessLevel, parent);
	}
}
