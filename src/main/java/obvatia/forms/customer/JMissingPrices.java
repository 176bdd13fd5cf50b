package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class JMissingPrices extends JABSPresentationObject {

	public JMissingPrices(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
