/*
 * Shows totals for the chosen invoices and open credits, proposes a card charge amount and, on OK,
 * creates a credit card on-demand transaction for the customer before refreshing the parent
 * invoice table. The constructor uses the text fields and res right after super returns, so
 * initializeMainPanel must already have built them by then. Callers fill the amounts with
 * setARTransactions and must set the parent table with setParentTable before OK or Cancel, because
 * both use it. A shared focus listener on the five fields moves focus to OK once and checks the
 * entered charge each time a field loses focus.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.customer.Customer;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class CardPaymentForm extends ABSSelectionDialog {

	ABSResourceBundle res;
	private JABSRealTextField txtInvoiceValue;
	private JABSRealTextField txtAmountOwed;
	private JABSRealTextField txtOpenCredits;
	private JABSRealTextField txtTotalToPay;
	private JABSRealTextField txtValueToCharge;
	private InvoicesChargeTable table;
	/**
	 * Cleared on the first focus gain, so focus moves to OK only once for the life of the dialog.
	 */
	private boolean firstTimeOpened = true;
	/**
	 * Reset to zero on each non-empty setARTransactions call, and left unchanged when the
	 * selection is empty.
	 */
	private double openCreditsAmount;
	private Customer customer;

	public CardPaymentForm(DTODialogInfo dialogInfo, Frame f, int decimalsNo,
			Customer customer) {
		super(dialogInfo, f, false, true, "");
		this.customer = customer;
		// Applies the caller's number of decimals to all five amount fields.
		txtInvoiceValue.setFractionDigits(decimalsNo);
		txtAmountOwed.setFractionDigits(decimalsNo);
		txtOpenCredits.setFractionDigits(decimalsNo);
		txtTotalToPay.setFractionDigits(decimalsNo);
		txtValueToCharge.setFractionDigits(decimalsNo);
		setTitle(res.getString("titleCardPaymentForm"));

	}

	public void setParentTable(InvoicesChargeTable invoicesChargeTable) {
		this.table = invoicesChargeTable;
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");

		JLabel lblInvoiceValue = new JLabel();
		lblInvoiceValue.setText(res.getString("lblInvoiceValue"));
		txtInvoiceValue = new JABSRealTextField(15);
		txtInvoiceValue.setName("txtInvoiceValue");
		txtInvoiceValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtInvoiceValue.setHorizontalAlignment(JTextField.RIGHT);
		txtInvoiceValue.setEditable(false);
		txtInvoiceValue.addFocusListener(new CardPaymentFocusListener());

		JLabel lblAmountOwed = new JLabel();
		lblAmountOwed.setText(res.getString("lblAmountOwed"));
		txtAmountOwed = new JABSRealTextField(15);
		txtAmountOwed.setName("txtAmountOwed");
		txtAmountOwed.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtAmountOwed.setHorizontalAlignment(JTextField.RIGHT);
		txtAmountOwed.setEditable(false);
		txtAmountOwed.addFocusListener(new CardPaymentFocusListener());

		JLabel lblOpenCredits = new JLabel();
		lblOpenCredits.setText(res.getString("lblOpenCredits"));
		txtOpenCredits = new JABSRealTextField(15);
		txtOpenCredits.setName("txtOpenCredits");
		txtOpenCredits.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtOpenCredits.setHorizontalAlignment(JTextField.RIGHT);
		txtOpenCredits.setEditable(false);
		txtOpenCredits.addFocusListener(new CardPaymentFocusListener());

		JLabel lblTotalToPay = new JLabel();
		lblTotalToPay.setText(res.getString("lblTotalToPay"));
		txtTotalToPay = new JABSRealTextField(15);
		txtTotalToPay.setName("txtTotalToPay");
		txtTotalToPay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtTotalToPay.setHorizontalAlignment(JTextField.RIGHT);
		txtTotalToPay.setEditable(false);
		txtTotalToPay.addFocusListener(new CardPaymentFocusListener());

		JLabel lblValueToCharge = new JLabel();
		lblValueToCharge.setText(res.getString("lblValueToCharge"));
		txtValueToCharge = new JABSRealTextField(15);
		txtValueToCharge.setName("txtValueToCharge");
		txtValueToCharge.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtValueToCharge.setHorizontalAlignment(JTextField.RIGHT);
		// This is the only amount field left editable.
		txtValueToCharge.addFocusListener(new CardPaymentFocusListener());

		// A label and its field share a row; the post-increment moves to the next row after the
		// field.
		int line = 1;
		Insets insets = new Insets(2, 10, 2, 2);
		mainPanel = new ABSGridBagPanel(getDialogInfo(), insets);

		mainPanel.addComponent(lblInvoiceValue, line, 1);
		mainPanel.addComponent(txtInvoiceValue, line++, 2, 3, 1);
		mainPanel.addComponent(lblAmountOwed, line, 1);
		mainPanel.addComponent(txtAmountOwed, line++, 2, 3, 1);
		mainPanel.addComponent(lblOpenCredits, line, 1);
		mainPanel.addComponent(txtOpenCredits, line++, 2, 3, 1);
		mainPanel.addFilledComponent(new JSeparator(), line++, 1, 50, 1, GridBagConstraints.HORIZONTAL);
		mainPanel.addComponent(lblTotalToPay, line, 1);
		mainPanel.addComponent(txtTotalToPay, line++, 2, 3, 1);
		mainPanel.addComponent(lblValueToCharge, line, 1);
		mainPanel.addComponent(txtValueToCharge, line++, 2, 3, 1);

		btnOk.setText(res.getString("btnOk_Process"));
	}

	private class CardPaymentFocusListener implements FocusListener {

		public void focusGained(FocusEvent e) {

			if (firstTimeOpened == true) {
				btnOk.grabFocus();
				firstTimeOpened = false;
			}

		}

		public void focusLost(FocusEvent e) {

			// OK is enabled only for a charge above zero that does not exceed the total to pay.
			// With a total of 120, entering 150 disables it and entering 80 enables it.
			double newValueToCharge = txtValueToCharge.getValue();

			btnOk.setEnabled(newValueToCharge > 0
					&& newValueToCharge <= txtTotalToPay.getValue());

		}
		
	}

	public void setARTransactions(
			List<ARTransaction> selectedARTransactions,
			List<ARTransaction> openCredits) {
		// An empty or null selection blanks every field.
		if(selectedARTransactions == null || selectedARTransactions.isEmpty()){
			txtInvoiceValue.setText("");
			txtAmountOwed.setText("");
			txtOpenCredits.setText("");
			txtTotalToPay.setText("");
			txtValueToCharge.setText("");
			return;
		}
		// Example: invoices of 100 and 50 sum to 150; with 30 already applied, the amount owed is
		// 120. Open credits of 20 leave 100 to pay, which also becomes the proposed charge.
		// Credits larger than the amount owed give a negative total, and OK is then disabled on
		// the next focus loss.
		double invoiceValueSum = selectedARTransactions.stream().mapToDouble(
				t -> t.getAmount()).sum();
		double amountOwed = invoiceValueSum
				- selectedARTransactions.stream().mapToDouble(
						t -> t.getTotalAppliedAmount()).sum();
		openCreditsAmount = 0;
		if (openCredits != null && !openCredits.isEmpty()) {
			openCreditsAmount = openCredits.stream().mapToDouble(
					t -> t.getAmount()).sum();
		}
		double totalToPay = amountOwed - openCreditsAmount;
		txtInvoiceValue.setText(String.valueOf(invoiceValueSum));
		txtAmountOwed.setText(String.valueOf(amountOwed));
		txtOpenCredits.setText(String.valueOf(openCreditsAmount));
		txtTotalToPay.setText(String.valueOf(totalToPay));
		txtValueToCharge.setText(String.valueOf(totalToPay));
	}
	
	
	@Override
	public boolean actionOk() {
		try {
			// Charges the amount typed by the user to the customer's default business unit and the
			// debtor's billing profile number.
			long creditCardTransactionID = ProxyAppServer.getInstance()
					.getBillingMgr(getDialogInfo()).addCreditCardOnDemandTransaction(customer.getDefaultBU(), customer.getDebtor().getCustomerBillingInfo().getProfileNumber(), txtValueToCharge.getValue());
			// The confirmation shows only for a positive transaction id, but the table is
			// refreshed either way.
			if(creditCardTransactionID > 0)
				JOptionPane.showMessageDialog(this, res.getString("msgCreditCardTransactionCreated"));
			table.actionRefresh();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		// The dialog reports true whether or not the charge succeeded.
		return true;
	}

	@Override
	public void actionCancel() {
		// The parent toolbar is refreshed after the dialog is disposed.
		dispose();
		table.refreshToolbar();
	}

}
