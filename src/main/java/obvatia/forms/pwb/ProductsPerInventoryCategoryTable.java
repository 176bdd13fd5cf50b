package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ProductsPerInventoryCategoryTable extends JABSTablePanel {
	public ProductsPerInventoryCategoryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
