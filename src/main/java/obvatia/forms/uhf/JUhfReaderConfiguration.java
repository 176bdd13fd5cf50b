package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JUhfReaderConfiguration extends JABSPresentationObject {
	public JUhfReaderConfiguration(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
