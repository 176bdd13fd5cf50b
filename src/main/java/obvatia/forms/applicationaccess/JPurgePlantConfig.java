package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JPurgePlantConfig extends JABSPresentationObject {
	public JPurgePlantConfig(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
