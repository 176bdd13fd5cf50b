package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class ProductInfoPerClientTable extends JABSTablePanel {
	public ProductInfoPerClientTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
