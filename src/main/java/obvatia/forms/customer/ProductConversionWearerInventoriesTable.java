package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class ProductConversionWearerInventoriesTable extends JABSTablePanel {

	public ProductConversionWearerInventoriesTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
