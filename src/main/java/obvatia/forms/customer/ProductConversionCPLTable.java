package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class ProductConversionCPLTable extends JABSTablePanel {

	public ProductConversionCPLTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, 0);
	}
}
