package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JCleanroomBatch extends JABSPresentationObject {
	public JCleanroomBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
