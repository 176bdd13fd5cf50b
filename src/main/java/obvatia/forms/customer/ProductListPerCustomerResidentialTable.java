package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class ProductListPerCustomerResidentialTable extends JABSTablePanel {

	public ProductListPerCustomerResidentialTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
