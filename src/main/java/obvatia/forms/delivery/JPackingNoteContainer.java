package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JPackingNoteContainer extends JABSPresentationObject {
	public JPackingNoteContainer(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
