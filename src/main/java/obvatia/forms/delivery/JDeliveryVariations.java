package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JDeliveryVariations extends JABSPresentationObject {
	public JDeliveryVariations(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
}
