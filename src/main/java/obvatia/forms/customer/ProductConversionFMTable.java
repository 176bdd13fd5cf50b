package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class ProductConversionFMTable extends JABSTablePanel {

	public ProductConversionFMTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
