package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;

public class AvailableCustomerContainerTypes extends JABSAvailableOptions {

	public AvailableCustomerContainerTypes(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parentTablePanel, boolean dbAccessEnabled) {
		super(dialogInfo, accessLevel, parentTablePanel, dbAccessEnabled);
	}
}
