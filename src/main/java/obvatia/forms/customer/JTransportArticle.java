package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JTransportArticle extends JABSPresentationObject {

	public JTransportArticle(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
