package obvatia.forms.customer.containerbilling;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

public class ContainerBillPerCustomerDialog extends JDataEntryDialog {

	public ContainerBillPerCustomerDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
	}
}
