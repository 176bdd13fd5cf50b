package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class AddressTaxAreaCleaningPanel extends JABSPresentationObject {

	public AddressTaxAreaCleaningPanel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
