package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JPackingNoteOverview extends JABSPresentationObject {
	public JPackingNoteOverview(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
