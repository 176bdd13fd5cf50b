package obvatia.forms.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.ARTransactionType;
import obvatia.models.billing.OpenChargesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;

/**
 * The open charges (debits) of the customer of a payment in the apply cash screen: the user selects
 * them and enters the amount applied, the discount and the write-off of a remainder. The footer shows
 * the customer's open debits per aging bucket.
 */
public class OpenChargesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * These column indexes must match OpenChargesTableModel.
	 */
	private static final int COL_APPLY_AMOUNT = 7;
	private static final int COL_DISCOUNT = 8;
	private static final int COL_WRITE_OFF = 17;
	private final JApplyCash parent;
	private WriteoffComboBox cmbWriteOff;
	private JLabel lblAging;

	public OpenChargesTable(JApplyCash parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		this.parent = parent;
		setParentPresentationObject(parent);
		setEditable(true);
		// The combo box exists before the write-off editor uses it; its first load offers the
		// types allowed when isAllowed is false.
		cmbWriteOff = new WriteoffComboBox(getDialogInfo(), new WriteoffComboModel());
		table.setCellEditor(COL_WRITE_OFF, new MyComboBoxCellEditor(cmbWriteOff));
		refreshEditorWriteOff();
		// Starts as for a positive payment; a refund calls this again with false.
		setDifferenceCellEditor(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new OpenChargesTableModel();
	}

	@Override
	protected void createFooterPanel() {
		lblAging = new JLabel(" ");
		footerPanel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		footerPanel.add(lblAging);
	}

	/** Loads the open charges of the payment's customer; withAging also shows their aging totals. */
	public void populate(boolean withAging) {
		// populate() loads the table through getCollection for the current payment. The aging
		// totals are loaded by their own query.
		populate();
		ARTransaction payment = (ARTransaction) parent.getCurrentObject();
		if (withAging && payment != null && payment.getBillToCustomerLinK() != null) {
			repopulateDebitsInAgingControl(payment.getBillToCustomerLinK().getID());
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		ARTransaction payment = (ARTransaction) parent.getCurrentObject();
		// No payment or no bill-to customer gives an empty table, so no charges without a customer
		// condition are listed.
		if (payment == null || payment.getBillToCustomerLinK() == null) {
			return new ArrayList<>();
		}
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(payment.getBillToCustomerLinK().getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getARTransactionsForOpenChargesInApplyCash(sc);
	}

	/**
	 * The applied amount and the discount of a payment are positive, of a negative payment (a refund) negative. They are
	 * edited as text: JApplyCash.setValueAtOpenChargesTable parses the typed text of both columns.
	 */
	public void setDifferenceCellEditor(boolean positive) {
		for (int column : new int[] {COL_APPLY_AMOUNT, COL_DISCOUNT}) {
			// A new editor for each column on every call replaces the one before.
			JABSRealTextField amount = new JABSRealTextField(12, 2);
			amount.setUsedInCustomControl(true);
			amount.setPositive(positive);
			table.setCellEditor(column, new ABSDefaultCellEditor(amount));
		}
	}

	/** The write-off types offered for a remainder. */
	public void refreshEditorWriteOff() {
		refreshEditorWriteOff(false);
	}

	public void refreshEditorWriteOff(boolean isAllowed) {
		cmbWriteOff.refresh(isAllowed);
	}

	/** The first write-off type offered, proposed for an open remainder. */
	public ARTransactionType getDefaultItemForWriteOff() {
		List<?> types = ((ABSPOTableModel) cmbWriteOff.getModel()).getDataArray();
		// null when no write-off type is offered.
		return types == null || types.isEmpty() ? null : (ARTransactionType) types.get(0);
	}

	/** Shows the open debits of the customer per aging bucket (current, 30, 60, 90, 120 days and older). */
	public void repopulateDebitsInAgingControl(long customerID) {
		// Bucket i gets each open charge's amount for i × 30 days, so buckets start at 0, 30, 60,
		// 90 and 120 days.
		double[] buckets = new double[5];
		int agingMethod = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		// On failure the totals summed so far are shown.
		try {
			for (ARTransaction at : ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getARTransactionsForOpenChargesInApplyCash(sc)) {
				for (int i = 0; i < buckets.length; i++) {
					buckets[i] += AgingControl.getAmount(agingMethod, at.getAmountOpen(), at.getArtransactionDate(), null, i * 30);
				}
			}
		} catch (Exception ex) {
			obvatia.util.ExceptionHandler.handle(ex);
		}
		// MessageFormat formats the totals by locale, e.g. 1234.5 shows as "1,234.5" in English.
		lblAging.setText(MessageFormat.format(ABSResourceBundle.getBundle("CustomerFinDetails_Res").getString("lblAgingTotals"),
				buckets[0], buckets[1], buckets[2], buckets[3], buckets[4]));
	}
}
