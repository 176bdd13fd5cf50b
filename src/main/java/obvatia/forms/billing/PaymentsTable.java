package obvatia.forms.billing;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.models.billing.PaymentsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** The payments and credits (credit transactions) of the customer; a payment's cash applications are undone in its dialog. */
public class PaymentsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** A huge debtor with active deliver-to customers: only the open transactions are loaded. */
	public boolean isArTransHugeDebtorWithActiveDelCustomer;

	public PaymentsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, MODIFY | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CustomerFinDetails_Res").getString("tabPayments"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PaymentsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Only a CustomerBillingInfo parent gives a customer. With none, or one not stored yet (ID
		// 0 or less), the list is empty.
		Customer customer = getParentObject() instanceof CustomerBillingInfo cbi ? cbi.getCustomer() : null;
		if (customer == null || customer.getID() <= 0) {
			return new ArrayList<>();
		}
		// From date 0 to the maximum date, so no credit transaction is left out by date.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCreditARTransactions(customer.getID(), 0L,
				ABSDateUtils.fromDateToLong(ABSDateUtils.getABSMaxDate()), isArTransHugeDebtorWithActiveDelCustomer);
	}

	/** A payment's applications undone in its dialog change its open amount: the payments are listed again. */
	@Override
	public void dialogClosed() {
		super.dialogClosed();
		// After the base class handling, so the list shows the open amounts as the dialog left
		// them.
		populate();
	}

	/** The unapply buttons store their work at once; Save stores nothing more, so the payment as listed does not overwrite it. */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JDataEntryDialog<?> dialog = new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return new JCashApplicationUnapply(getDialogInfo());
			}
		};
		// The dialog stores nothing on Save; the unapply actions have already stored their
		// changes.
		dialog.setDbAccessEnabled(false);
		return dialog;
	}
}
