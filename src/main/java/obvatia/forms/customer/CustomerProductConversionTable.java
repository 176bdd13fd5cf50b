package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class CustomerProductConversionTable extends JABSTablePanel {

	public CustomerProductConversionTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
