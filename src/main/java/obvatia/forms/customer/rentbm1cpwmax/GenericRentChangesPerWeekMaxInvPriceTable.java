package obvatia.forms.customer.rentbm1cpwmax;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

import javax.swing.JDialog;

public class GenericRentChangesPerWeekMaxInvPriceTable extends JABSTablePanel {

	public GenericRentChangesPerWeekMaxInvPriceTable(DTODialogInfo dialogInfo, JDialog dialog, Object field) {
		super(dialogInfo, false, 0);
	}
}
