package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JPreWashDaysDefinition extends JABSPresentationObject {
	public JPreWashDaysDefinition(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
