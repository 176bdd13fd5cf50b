package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class TargetUsagePerBudgetUnitByDepTable extends JABSTablePanel {

	public TargetUsagePerBudgetUnitByDepTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
