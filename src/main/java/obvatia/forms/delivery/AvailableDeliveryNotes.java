package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSAvailableOptions;

// SKELETON
public class AvailableDeliveryNotes extends JABSAvailableOptions {
	public AvailableDeliveryNotes(DTODialogInfo dialogInfo, int accessLevel, PackingDeliveryNotesTable table) throws Exception {
		super(dialogInfo, accessLevel, table);
	}
}
