package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class DeliveryBusinessUnitTable extends JABSTablePanel {
	public DeliveryBusinessUnitTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
