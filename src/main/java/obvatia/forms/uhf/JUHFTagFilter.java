package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JUHFTagFilter extends JABSPresentationObject {
	public JUHFTagFilter(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
