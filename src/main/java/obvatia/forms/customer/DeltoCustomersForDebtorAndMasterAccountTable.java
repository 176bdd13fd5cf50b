package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;

public class DeltoCustomersForDebtorAndMasterAccountTable extends JABSTablePanel {

	public DeltoCustomersForDebtorAndMasterAccountTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, 0);
	}
}
