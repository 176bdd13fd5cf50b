package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class ProductConversionSizeTable extends JABSTablePanel {

	public ProductConversionSizeTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, 0);
	}
}
