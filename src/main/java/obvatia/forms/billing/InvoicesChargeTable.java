/*
 * Lists a customer's debit accounts-receivable transactions in a table panel and offers a card
 * payment from its toolbar. The customer comes from the parent object, which must be a
 * CustomerBillingInfo. Any other parent gives no customer, so the table stays empty and the card
 * button stays disabled. getCollection asks the billing manager for the rows, and refreshToolbar
 * decides whether the card button may be used. Pressing the button opens CardPaymentForm for that
 * customer.
 */
package obvatia.forms.billing;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.models.billing.InvoicesChargesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import obvatia.swing.button.JABSButton;

import java.util.ArrayList;
import java.util.Collection;

/** The invoices and charges (debit transactions) of the customer, with their aging. */
public class InvoicesChargeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** A huge debtor with active deliver-to customers: only the open transactions are loaded. */
	public boolean isArTransHugeDebtorWithActiveDelCustomer;
	/**
	 * Created in getButtonsToolBarSpecial, so it is null until the toolbar has been built.
	 */
	private JABSButton btnCardPayment;

	public InvoicesChargeTable(JABSPresentationObject parent) {
		// The options are bit flags combined with OR: the column chooser and printing only.
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CustomerFinDetails_Res").getString("tabInvoices_Charges"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new InvoicesChargesTableModel(getDialogInfo());
	}

	/** Charges the debtor's credit card on file (CardPaymentForm). */
	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		btnCardPayment = new JABSButton(true);
		btnCardPayment.setText(ABSResourceBundle.getBundle("CustomerFinDetails_Res").getString("btnCardPayment"));
		btnCardPayment.addActionListener(e -> actionCardPayment());
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnCardPayment);
		return buttons;
	}

	private Customer getCustomer() {
		return getParentObject() instanceof CustomerBillingInfo cbi ? cbi.getCustomer() : null;
	}

	private void actionCardPayment() {
		Customer customer = getCustomer();
		CardPaymentForm form = new CardPaymentForm(getDialogInfo(), getParentFrame(), customer.getCurrency().getInvoiceAmountDecimals(), customer);
		form.setParentTable(this);
		// The button stays disabled while the form is open, so a second press cannot open another
		// form. The form gets this table through setParentTable.
		btnCardPayment.setEnabled(false);
		form.setVisible(true);
	}

	/** The card payment needs a customer whose debtor has a card profile. */
	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Guards against a refresh that runs before getButtonsToolBarSpecial has created the
		// button.
		if (btnCardPayment != null) {
			Customer customer = getCustomer();
			btnCardPayment.setEnabled(hasFullAccess() && customer != null && customer.getDebtor() != null
					&& customer.getDebtor().getCustomerBillingInfo() != null && customer.getDebtor().getCustomerBillingInfo().getProfileNumber() != null);
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		Customer customer = getCustomer();
		// With no customer, or an unsaved one (ID zero or below), an empty list is returned
		// without calling the server.
		if (customer == null || customer.getID() <= 0) {
			return new ArrayList<>();
		}
		// The date range runs from 0 to the maximum application date, so no transaction is left
		// out by its date. The public huge-debtor flag is passed through as it stands.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getDebitARTransactions(isArTransHugeDebtorWithActiveDelCustomer, customer.getID(), 0L,
				ABSDateUtils.fromDateToLong(ABSDateUtils.getABSMaxDate()), false);
	}
}
