package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class DeliveryVariationsChildTable extends JABSTablePanel {
	public DeliveryVariationsChildTable(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo, false, 0);
	}
}
