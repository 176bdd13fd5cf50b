package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JGenericPriceList extends JABSPresentationObject {

	public JGenericPriceList(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
