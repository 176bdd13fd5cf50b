package obvatia.forms.garment;

import obvatia.swing.JABSExclusiveSearchField;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;

public class JABSWorkOrderSearchField extends JABSExclusiveSearchField<WorkOrder> {

	public JABSWorkOrderSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
