package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JBatch extends JABSPresentationObject {
	public JBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
