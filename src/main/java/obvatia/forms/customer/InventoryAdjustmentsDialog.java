package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

public class InventoryAdjustmentsDialog extends JDataEntryDialog {

	public InventoryAdjustmentsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, boolean withNavigation) throws Exception {
		super(dialogInfo, accessLevel, tableModel, withNavigation);
	}
}
