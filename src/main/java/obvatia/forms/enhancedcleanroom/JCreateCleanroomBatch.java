package obvatia.forms.enhancedcleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JCreateCleanroomBatch extends JABSPresentationObject {
	public JCreateCleanroomBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
