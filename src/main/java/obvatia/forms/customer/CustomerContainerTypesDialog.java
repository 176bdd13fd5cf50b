package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

public class CustomerContainerTypesDialog extends JDataEntryDialog {

	public CustomerContainerTypesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, JABSTablePanel parentTable) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
	}
}
