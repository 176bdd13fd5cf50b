package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class InventoryCategoryComboBox extends JABSComboBox {
	public InventoryCategoryComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}
}
