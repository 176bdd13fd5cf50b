package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JSeasonType extends JABSPresentationObject {

	public JSeasonType(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
