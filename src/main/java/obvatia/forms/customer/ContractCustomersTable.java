package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class ContractCustomersTable extends JABSTablePanel {

	public ContractCustomersTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
