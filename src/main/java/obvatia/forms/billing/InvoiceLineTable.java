package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineExcessAmount;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.CostCenterGroup;
import obvatia.models.billing.InvoiceLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

/**
 * The lines of the invoice shown in JMaintainInvoiceHeader, edited in InvoiceLineDialog. The
 * server recalculates the dependent lines (minimum invoice amount, special charges, taxes) of a
 * changed line; lines of an invoice split per cost center are added for the chosen cost center.
 */
public class InvoiceLineTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * These are compared with getInvoiceLineType().getType(). JAdjustInvoiceHeader declares its
	 * own TAX_LINE_TYPE = 18, so keep both in step.
	 */
	private static final int SPECIAL_CHARGE_LINE_TYPE = 16;
	private static final int TAX_LINE_TYPE = 18;
	/**
	 * Model column indexes of price and amount. The set*FractionDigits methods replace the
	 * renderer of these columns.
	 */
	private static final int COL_PRICE = 4;
	private static final int COL_AMOUNT = 5;
	/** Set when a line changed the invoice so that its Vertex tax must be computed again. */
	public boolean hasToUpdateInvoiceWithVertexTax;
	private boolean forPWBClientInvoice;
	private transient CostCenter costCenter;
	private transient CostCenterGroup costCenterGroup;
	private boolean costCenterEnabled;
	private boolean costCenterGroupEnabled;

	public InvoiceLineTable(JMaintainInvoiceHeader parent, int currentConfig) {
		super(parent.getDialogInfo(), false, currentConfig);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleInvoice_Line"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new InvoiceLineTableModel(ProxyAppServer.getInstance().isSettlementActive());
	}

	@Override
	@SuppressWarnings("unchecked")
	public IABSTableModel<InvoiceLine> getTableModel() {
		return tableModel;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new InvoiceLineDialog(getDialogInfo(), getAccessLevel(), tableModel, this);
	}

	/** The lines of an invoice not yet stored are kept here and saved with it (JMaintainInvoiceHeader.create). */
	@Override
	public void dialogOpened() {
		((InvoiceLineDialog) getDataEntryFormIC()).setDbAccessEnabled(getParentObject() != null && getParentObject().getID() > 0);
	}

	/** Shows the lines that the invoice holds. */
	public void populate(InvoiceHeader invoiceHeader) {
		tableModel.populate(invoiceHeader == null ? null : invoiceHeader.getInvoiceLines());
		// Counter and toolbar are refreshed after the model so that they match the new rows.
		displayCounter();
		refreshToolbar();
	}

	/** Loads the lines of the invoice with this ID. */
	public void populate(long invoiceHeaderID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("invoiceHeader", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
		populate(sc);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// populate(long) already limits the query to one invoice. Otherwise the query is limited
		// to the parent invoice.
		if (sc.getConditionForField("invoiceHeader") == null) {
			// An unsaved parent (ID 0 or less) has no stored lines, so the empty list is returned
			// without calling the server.
			if (getParentObject() == null || getParentObject().getID() <= 0) {
				return new ArrayList<>();
			}
			sc.addCondition("invoiceHeader", SelectionCriteria.EQUAL, Long.valueOf(getParentObject().getID()), SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceLine.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, InvoiceLine.class);
		// Set only after the server delete returns. If genericDelete throws, the flag keeps its
		// value.
		hasToUpdateInvoiceWithVertexTax = true;
	}

	/** A line of an invoice split per cost center is added once the cost center is chosen. */
	@Override
	protected boolean actionsBeforeAdd() {
		// The two checks are independent. Either an enabled cost center or an enabled group left
		// unchosen blocks the add.
		if ((costCenterEnabled && costCenter == null) || (costCenterGroupEnabled && costCenterGroup == null)) {
			JOptionPane.showMessageDialog(this, ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("msgChooseCostCenter"), getTitle(),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/** Whether the lines may be changed (tax lines and excess amounts are computed, not entered). */
	public boolean acceptLine(InvoiceLine invoiceLine) {
		return !(invoiceLine instanceof InvoiceLineExcessAmount) && !isTaxLine(invoiceLine);
	}

	/** An unchangeable line still shows its tax details when it is a tax line. */
	public boolean shouldShowTaxDetailsForUnnaceptedIL(InvoiceLine invoiceLine) {
		return isTaxLine(invoiceLine);
	}

	private static boolean isTaxLine(InvoiceLine invoiceLine) {
		// A line without a type is not a tax line.
		return invoiceLine.getInvoiceLineType() != null && invoiceLine.getInvoiceLineType().getType() == TAX_LINE_TYPE;
	}

	/** Whether the minimum invoice amount line must follow the change: the customer has a minimum amount. */
	public boolean updateMinimumInvoiceAmountLines(InvoiceLine invoiceLine) {
		// A line not yet attached to a header uses the parent object, which is cast to
		// InvoiceHeader.
		InvoiceHeader ih = invoiceLine.getInvoiceHeader() != null ? invoiceLine.getInvoiceHeader() : (InvoiceHeader) getParentObject();
		// Never for a PWB client invoice. A minimum of 0 or less means there is no minimum line to
		// follow.
		return !forPWBClientInvoice && ih != null && ih.getCustomer() != null && ih.getCustomer().getMinimumInvoiceAmount(ih) > 0;
	}

	/** Whether the special charge lines of the invoice are computed again: when it has some and the user agrees. */
	public static boolean updateSpecialChargesLines(DTODialogInfo dialogInfo, Component parent, InvoiceHeader invoiceHeader, InvoiceLine invoiceLine) {
		if (invoiceHeader == null || invoiceHeader.getInvoiceLines() == null) {
			return false;
		}
		// The changed line itself (same reference) and lines flagged 'D' are excluded. The user is
		// asked only if another live special charge line exists, because && skips the dialog
		// otherwise.
		boolean hasSpecialCharges = invoiceHeader.getInvoiceLines().stream().anyMatch(il -> il != invoiceLine && il.getDbFlag() != 'D'
				&& il.getInvoiceLineType() != null && il.getInvoiceLineType().getType() == SPECIAL_CHARGE_LINE_TYPE);
		return hasSpecialCharges && JOptionPane.showConfirmDialog(parent, ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("msgUpdateSpecialCharges"),
				dialogInfo.getDialogCode(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/** The changed invoice takes the lines shown (reloaded after a line is saved); adding is allowed while it is not a credit (type 8). */
	public void refreshInvoiceHeaderAndButtons(InvoiceHeader invoiceHeader) {
		// The header takes the lines as the model holds them after the reload.
		invoiceHeader.setInvoiceLines(tableModel.getDataArray());
		// Adding stays off for invoice type 8 and in mode 3, whatever the access.
		setEnabledAddButton(invoiceHeader.getInvoiceType() != 8 && getMode() != 3);
	}

	/** Enables or disables every button that changes lines. */
	public void setEnabledButtons(boolean enabled) {
		setEnabledAddButton(enabled);
		// Delete and duplicate also need a selected row, and duplicate needs full access too.
		setEnabledDeleteButton(enabled && table.getSelectedRow() >= 0);
		btnDuplicate.setEnabled(enabled && table.getSelectedRow() >= 0 && hasFullAccess());
	}

	/** Full access of the invoice form gives full access to its lines. */
	public void setParentAccessLevel(boolean parentFullAccess) {
		// Level 0 with the parent's full access, 1 otherwise.
		setAccessLevel(parentFullAccess ? 0 : 1);
	}

	public void setForPWBClientInvoice(boolean forPWBClientInvoice) {
		this.forPWBClientInvoice = forPWBClientInvoice;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public void setCostCenterGroup(CostCenterGroup costCenterGroup) {
		this.costCenterGroup = costCenterGroup;
	}

	/** Whether the invoice's cost center is chosen by the user (lines need it). */
	public void isCostCenterEnabled(boolean enabled) {
		this.costCenterEnabled = enabled;
	}

	public void isCostCenterGroupEnabled(boolean enabled) {
		this.costCenterGroupEnabled = enabled;
	}

	public void setPriceFractionDigits(int digits) {
		table.setCellRenderer(COL_PRICE, new AmountCellRenderer(digits));
	}

	public void setAmountFractionDigits(int digits) {
		table.setCellRenderer(COL_AMOUNT, new AmountCellRenderer(digits));
	}
}
