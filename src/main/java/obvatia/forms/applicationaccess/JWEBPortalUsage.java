package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JWEBPortalUsage extends JABSPresentationObject {
	public JWEBPortalUsage(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
