package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class DeliveryNoteLinesTable extends JABSTablePanel {
	public DeliveryNoteLinesTable(DTODialogInfo dialogInfo, JDeliveryNote parent, boolean b) throws Exception {
		super(dialogInfo, false, 0);
	}
}
