package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AvailablePlantInvoiceFrequencies extends JABSAvailableOptions {
	public AvailablePlantInvoiceFrequencies(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parent) {
		super(dialogInfo, accessLevel, parent);
	}
}
