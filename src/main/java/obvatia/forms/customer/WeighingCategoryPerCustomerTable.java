package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class WeighingCategoryPerCustomerTable extends JABSTablePanel {

	public WeighingCategoryPerCustomerTable(DTODialogInfo dialogInfo, int config) {
		super(dialogInfo, false, config);
	}
}
