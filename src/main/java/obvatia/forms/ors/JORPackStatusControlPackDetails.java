package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JORPackStatusControlPackDetails extends JABSPresentationObject {
	public JORPackStatusControlPackDetails(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
