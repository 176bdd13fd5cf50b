package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * The history of a target usage per budget unit, opened from the grid of target usages (which
 * reloads when history rows change).
 */
public class JTargetUsagePerBudgetUnitHistory extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient TargetUsagePerBudgetUnit currentObject;
	private final JABSTablePanel parentTable;

	public JTargetUsagePerBudgetUnitHistory(DTODialogInfo dialogInfo, Frame owner, TargetUsagePerBudgetUnit currentObject, JABSTablePanel parentTable) {
		super(dialogInfo, owner, ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res").getString("titleTargetUsageHistory"), true);
		this.currentObject = currentObject;
		this.parentTable = parentTable;
		// The table is handed this dialog, whose getters expose the target usage and the parent
		// grid.
		TargetUsagePerBudgetUnitHistoryTable historyTable = new TargetUsagePerBudgetUnitHistoryTable(this, getTitle());
		// The history can be edited only as far as the grid it was opened from.
		historyTable.setAccessLevel(parentTable.getAccessLevel());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(historyTable, BorderLayout.CENTER);
		// The table is filled before the dialog is sized and placed, with null criteria.
		historyTable.populate(null);
		setSize(700, 400);
		setLocationRelativeTo(owner);
	}

	/** The target usage whose history is shown. */
	public TargetUsagePerBudgetUnit getCurrentObject() {
		return currentObject;
	}

	public JABSTablePanel getParentTable() {
		return parentTable;
	}
}
