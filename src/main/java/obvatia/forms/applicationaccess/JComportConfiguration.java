package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JComportConfiguration extends JABSPresentationObject {
	public JComportConfiguration(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
