package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class TargetUsagePerBudgetUnitByProdTable extends JABSTablePanel {

	public TargetUsagePerBudgetUnitByProdTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
