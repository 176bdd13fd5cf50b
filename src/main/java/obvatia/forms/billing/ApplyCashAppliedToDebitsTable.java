package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.models.billing.ApplyCashAppliedToDebitsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The debits that the payment is applied to in the apply cash screen: those of its stored
 * applications, and the selected open charges that move here when the user applies them.
 * JApplyCash.calculateApplied sums these rows into the payment's applied amount.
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
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject payment = getParentObject();
		// An unsaved payment has no stored applications, so the table starts empty.
		if (payment == null || payment.getID() <= 0) {
			return new ArrayList<>();
		}
		// Only the stored applications come from the server; charges the user applies are added by
		// the apply cash screen.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getPaymentForUnapply(payment.getID());
	}
}
