package obvatia.forms.billing;

import obvatia.models.billing.ApplyCashAppliedToDebitsTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The debits that the payment is applied to in the apply cash screen: the selected open charges
 * move here when the user applies them, so a newly loaded payment starts without any.
 */
public class ApplyCashAppliedToDebitsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ApplyCashAppliedToDebitsTable(JApplyCash parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ApplyCashAppliedToDebitsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) {
		return new ArrayList<>();
	}
}
