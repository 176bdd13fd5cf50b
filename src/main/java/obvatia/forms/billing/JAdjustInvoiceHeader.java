package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSFindButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Adjustment of an invoice: the invoice found by its number with its lines, whose quantities and
 * amounts are adjusted in InvoiceLineAdjustTable; the computed amount and tax amount follow the
 * lines, and the invoice is saved with its lines.
 */
public class JAdjustInvoiceHeader extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private static final int TAX_LINE_TYPE = 18;
	private JABSNumberTextField txtInvoiceNumber;
	private JABSFindButton btnFind;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtPurchaseOrder;
	private JABSRealRedisplayField txtComputedAmount;
	private JABSRealRedisplayField txtTaxAmount;
	private InvoiceLineAdjustTable lineTable;
	/**
	 * Counts down from 0 and is reset whenever an invoice is shown, so each invoice's temporary
	 * IDs go -1, -2, and so on.
	 */
	private int lastDummyID;

	public JAdjustInvoiceHeader(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// An empty header stands in until an invoice is found by its number.
		setCurrentObject(new InvoiceHeader());
	}

	/** The invoice number and Find look an invoice up, also in view mode. */
	@Override
	public void enableKeyFields() {
		txtInvoiceNumber.setEnabled(true);
		btnFind.setEnabled(true);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
		txtInvoiceNumber = new JABSNumberTextField();
		txtInvoiceNumber.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		txtInvoiceNumber.addActionListener(e -> actionFindInvoice());
		btnFind = new JABSFindButton();
		btnFind.addActionListener(e -> actionFindInvoice());
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPurchaseOrder = new JABSRedisplayField();
		txtPurchaseOrder.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtComputedAmount = new JABSRealRedisplayField();
		// Amount and tax are always shown with 2 decimals.
		txtComputedAmount.setFractionDigits(2);
		txtTaxAmount = new JABSRealRedisplayField();
		txtTaxAmount.setFractionDigits(2);
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
		p.addComponent(new JLabel(res.getString("lblInvoiceNumber")), 1, 1);
		p.addComponent(txtInvoiceNumber, 1, 2);
		p.addComponent(btnFind, 1, 3);
		p.addComponent(new JLabel(res.getString("lblCustomer_Text2")), 2, 1);
		p.addComponent(txtCustomer, 2, 2, 2, 1);
		p.addComponent(new JLabel(res.getString("titlePONumbers")), 3, 1);
		p.addComponent(txtPurchaseOrder, 3, 2);
		p.addComponent(new JLabel(res.getString("Amount")), 4, 1);
		p.addComponent(txtComputedAmount, 4, 2);
		p.addComponent(new JLabel(res.getString("titleTaxDetails")), 5, 1);
		p.addComponent(txtTaxAmount, 5, 2);
		lineTable = new InvoiceLineAdjustTable(this);
		setLayout(new BorderLayout());
		add(p, BorderLayout.NORTH);
		add(lineTable, BorderLayout.CENTER);
	}

	private void actionFindInvoice() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(txtInvoiceNumber.getValue()), SelectionCriteria.AND);
		try {
			List<InvoiceHeader> found = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceHeader.class);
			// With no match the shown invoice stays. With several matches the first is taken.
			if (!found.isEmpty()) {
				setCurrentObject(found.get(0));
				// The after-load steps run only when the enclosing form is a JDataEntryPanel.
				if (getParentDataEntryForm() instanceof JDataEntryPanel<?> panel) {
					panel.actionAfterLoad();
				}
			}
		} catch (Exception ex) {
			// On failure the current invoice is left unchanged.
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		InvoiceHeader ih = (InvoiceHeader) po;
		// A header without a number (0 or less), such as the empty start object, leaves the field
		// as typed.
		if (ih.getInvoiceNumber() > 0) {
			txtInvoiceNumber.setValue(ih.getInvoiceNumber());
		}
		txtCustomer.setText(ih.getCustomer() != null ? String.valueOf(ih.getCustomer().getNumber()) : "",
				ih.getCustomer() != null ? ih.getCustomer().getName() : "");
		setTxtPurchaseOrder(ih);
		// Reset before the lines are shown, so new lines of this invoice start again at -1.
		lastDummyID = 0;
		populateLineTable(ih.getInvoiceLines());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		((InvoiceHeader) po).setInvoiceLines(new ArrayList<>(lineTable.getTableModel().getDataArray()));
	}

	/** The lines are adjusted only while the invoice is changed. */
	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		lineTable.setMode(mode);
	}

	@Override
	public void store() throws Exception {
		// Lines flagged 'D' are sent along with the header.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateInvoiceHeader((InvoiceHeader) getCurrentObject());
	}

	/** Whether a changed line has the server compute the taxes and special charges of the invoice again. */
	public boolean autoRecalculateTaxesAndSpecialCharges() {
		return ProxyAppServer.getInstance().getBooleanSettingValue("AUTORECALCULATETAXES");
	}

	public void setComputedFieldValue(double amount) {
		txtComputedAmount.setValue(amount);
	}

	/** Sums the tax lines not deleted into the tax amount. */
	public void calculateTotalTaxAmountFromLines() {
		double tax = 0;
		for (Object o : lineTable.getTableModel().getDataArray()) {
			InvoiceLine il = (InvoiceLine) o;
			// Lines flagged 'D' are left out, as in amountOfLines.
			if (il.getDbFlag() != 'D' && il.getInvoiceLineType() != null && il.getInvoiceLineType().getType() == TAX_LINE_TYPE) {
				tax += il.getAmount();
			}
		}
		txtTaxAmount.setValue(tax);
	}

	public void setTxtPurchaseOrder(InvoiceHeader invoiceHeader) {
		txtPurchaseOrder.setText(invoiceHeader.getPurchaseOrder());
	}

	/** A temporary (negative) ID for lines that are not saved yet. */
	public int getNextDummyID() {
		return --lastDummyID;
	}

	/** Shows these lines and their totals. */
	public void populateLineTable(List<InvoiceLine> invoiceLines) {
		lineTable.getTableModel().populate(invoiceLines);
		refreshAfterChangingLines(amountOfLines());
	}

	/** The amount of the lines not deleted: a line with an adjustment reason by its adjusted amount. */
	private double amountOfLines() {
		double amount = 0;
		for (Object o : lineTable.getTableModel().getDataArray()) {
			InvoiceLine il = (InvoiceLine) o;
			// Only lines with isExtend count. For example, amount 100 with an adjustment reason
			// and adjustment amount 80 adds 80.
			if (il.getDbFlag() != 'D' && il.isExtend()) {
				amount += il.getAdjustmentReason() != null ? il.getAdjustmentAmount() : il.getAmount();
			}
		}
		return amount;
	}

	/**
	 * Shows the new amount of the lines and their tax. JInvoiceLine hands the amount of the line it changes before that line
	 * is in the table: the lines are summed again once it is.
	 */
	public void refreshAfterChangingLines(double amount) {
		setComputedFieldValue(amount);
		calculateTotalTaxAmountFromLines();
		// Marks the form changed, so the adjusted lines count as an edit.
		setSomethingChanged(true);
		// The first values are shown at once, then replaced by the sums over the table after
		// pending events.
		SwingUtilities.invokeLater(() -> {
			setComputedFieldValue(amountOfLines());
			calculateTotalTaxAmountFromLines();
		});
	}
}
