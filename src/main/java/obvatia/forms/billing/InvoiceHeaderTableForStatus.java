package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.dto.invgen.CreditFlowDTO;
import obvatia.forms.customer.EmailStatusComboBox;
import obvatia.models.billing.InvoiceHeaderNoContainerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Invoices of one status (1 unsettled or test, 2 settled or final, 3 cancelled), limited by the
 * criteria of the screen (a customer, a route control). An invoice opens in
 * MaintainInvoiceHeaderDialog; settled ones may be credited, and their "show on web" flag changed
 * in the grid is saved with the show on web button.
 */
public class InvoiceHeaderTableForStatus extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	protected transient ABSResourceBundle res;
	protected boolean isSettlementActive;
	protected boolean isEDITPAIDAMOUNT;
	protected boolean isUnderuseWeekly;
	protected boolean isShowInvoicesOnWebSystemSetting;
	protected boolean forPWBClientInvoice;
	protected JABSButton btnLoad;
	protected JABSButton btnShowOnWeb;
	protected JABSButton btnCredit;
	private String invoiceStatus;
	private transient SelectionCriteria extraSelectionCriteria;
	private boolean filterForInvoicedBU = true;
	private boolean calledFromDashBoard;
	private boolean openDialogReadOnly;
	private transient Customer customer;
	private transient EmailStatusComboBox emailStatusTableComboBox;
	private final transient List<Long> selectedIDs = new ArrayList<>();

	public InvoiceHeaderTableForStatus(JABSPresentationObject parent, int currentConfig, String invoiceStatus) {
		super(parent.getDialogInfo(), false, currentConfig);
		this.invoiceStatus = invoiceStatus;
		// settled and cancelled invoices open for viewing unless a screen says otherwise
		this.openDialogReadOnly = !"1".equals(getInvoiceStatus());
		((InvoiceHeaderNoContainerTableModel) tableModel).setType(getInvoiceStatus());
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
	}

	/** Status of the invoices shown. */
	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	/** Model column that the rows sort on. */
	public int getDefaultSortColumn() {
		// Model column 2, which initTableColumnModel shows second.
		return 2;
	}

	/** Reads the settings that the invoice model is built with. */
	protected void loadSystemSettingsForTableModel() {
		isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();
		isEDITPAIDAMOUNT = ProxyAppServer.getInstance().getBooleanSettingValue("EDITPAIDAMOUNT");
		isUnderuseWeekly = ProxyAppServer.getInstance().getBooleanSettingValue("UNDERUSEPERWEEK");
		isShowInvoicesOnWebSystemSetting = ProxyAppServer.getInstance().getBooleanSettingValue("SHOWINVOICESONWEB");
	}

	@Override
	protected IABSTableModel initTableModel() {
		// The settings must be read first, since the model is built with them. They are not read
		// again for this model.
		loadSystemSettingsForTableModel();
		InvoiceHeaderNoContainerTableModel model = new InvoiceHeaderNoContainerTableModel(getDialogInfo(), isSettlementActive, isEDITPAIDAMOUNT,
				isUnderuseWeekly, getInvoiceStatus(), isShowInvoicesOnWebSystemSetting, forPWBClientInvoice) {
			private static final long serialVersionUID = 1L;

			@Override
			public Color getBackgroundColorForRow(int modelRow) {
				// Delegates to the panel, so the row colour can be overridden there.
				return getBackgroundColorForRow2(modelRow);
			}
		};
		// a changed "show on web" flag may be saved
		model.addInvoiceHeaderModelListener(() -> {
			// The model may fire before the toolbar buttons exist.
			if (btnShowOnWeb != null && btnShowOnWeb.isVisible()) {
				btnShowOnWeb.setEnabled(true);
			}
		});
		return model;
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Pairs of model column and width, in display order: model column 3 comes first at 70.
		// Model columns not listed (8, 9, 11) get no column.
		int[][] columns = {{3, 70}, {2, 70}, {1, 100}, {0, 90}, {10, 90}, {12, 75}, {4, 75}, {5, 75}, {6, 75}, {7, 75}};
		for (int[] column : columns) {
			tcm.addColumn(new TableColumn(column[0], column[1]));
		}
		return tcm;
	}

	/** Row colour: invoices that the route assistant rejected for settlement. */
	public Color getBackgroundColorForRow2(int modelRow) {
		Object row = tableModel.getObjectAt(modelRow);
		// No reject reason gives null, the grid's default colour.
		return row instanceof InvoiceHeader ih && ih.getSettlementRejectReason() > 0 ? ABSStyleProperties.tableRejectFromCustomerColor : null;
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		// res is set only here, so it stays null until the toolbar is built.
		res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnLoad = new JABSLoadButton(true);
		btnLoad.addActionListener(e -> populateLastSelectionCriteriaFromDB());
		buttons.add(btnLoad);
		btnCredit = new JABSButton(true);
		btnCredit.setText(res.getString("lblCredit"));
		btnCredit.addActionListener(e -> actionCredit());
		// Both buttons are created for every status, so later calls find them non-null; only
		// settled invoices show them.
		btnShowOnWeb = new JABSButton(true);
		btnShowOnWeb.setText(res.getString("btnShowOnWeb"));
		// The model listener enables it on a change, and a save disables it again;
		// isShowOnWebChanged reads this state.
		btnShowOnWeb.setEnabled(false);
		btnShowOnWeb.addActionListener(e -> actionShowOnWeb());
		if ("2".equals(getInvoiceStatus())) {
			buttons.add(btnCredit);
			buttons.add(btnShowOnWeb);
		}
		return buttons;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new MaintainInvoiceHeaderDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	protected void openDialogFromExistingRow(int mode) throws Exception {
		// Read-only opening replaces any requested mode with 3.
		super.openDialogFromExistingRow(openDialogReadOnly ? 3 : mode);
	}

	/** false: settled invoices open for modification (paid amounts) too. */
	public void setOpenDialogMode(boolean openDialogReadOnly) {
		this.openDialogReadOnly = openDialogReadOnly;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Every load filters by status. The extra conditions are copied, so the stored criteria
		// stay unchanged.
		sc.addCondition("status", SelectionCriteria.EQUAL, getInvoiceStatus(), SelectionCriteria.AND);
		if (extraSelectionCriteria != null) {
			for (SelectionCriteria.ConditionObject co : extraSelectionCriteria.getConditions()) {
				sc.addCondition(co.getField(), co.getRelOperator(), co.getValue(), co.getBoolOperator());
			}
		}
		if (customer != null) {
			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
		}
		if (filterForInvoicedBU) {
			// The business unit is the one current at load time.
			sc.addCondition("invoiceBU", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceHeader.class);
	}

	/** Conditions that the screen adds to every load (a customer, a route control). */
	public void setExtraSelectionCriteria(SelectionCriteria extraSelectionCriteria) {
		this.extraSelectionCriteria = extraSelectionCriteria;
	}

	/** Only invoices of the current (invoicing) business unit. */
	public void setFilterForInvoicedBU(boolean filterForInvoicedBU) {
		this.filterForInvoicedBU = filterForInvoicedBU;
	}

	/** The invoices of this customer (null: none are shown). */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		// No customer clears the grid without a server call; a customer reloads it at once.
		if (customer == null) {
			clearTable();
		} else {
			populate();
		}
	}

	public boolean isCalledFromDashBoard() {
		return calledFromDashBoard;
	}

	public void setCalledFromDashBoard(boolean calledFromDashBoard) {
		this.calledFromDashBoard = calledFromDashBoard;
	}

	/** Enables the buttons that change invoices (modify, delete, duplicate, credit). */
	public void setEnabledModifyableButtons(boolean enabled) {
		// Modify needs only a selected row; delete, duplicate and credit also need enabled and
		// full access.
		boolean selected = table.getSelectedRow() >= 0;
		btnModify.setEnabled(selected);
		btnDelete.setEnabled(enabled && selected && hasFullAccess());
		btnDuplicate.setEnabled(enabled && selected && hasFullAccess());
		setEnabledCreditButton(enabled);
	}

	public void setEnabledCreditButton(boolean enabled) {
		btnCredit.setEnabled(enabled && table.getSelectedRow() >= 0 && hasFullAccess());
	}

	public void refreshButtons() {
		refreshToolbar();
	}

	/** Credits the selected invoice: asks the credit remarks, then runs the credit flow. */
	private void actionCredit() {
		// Does nothing when no invoice is selected.
		if (!(getSelectedObject() instanceof InvoiceHeader ih)) {
			return;
		}
		CreditFlowDTO creditFlow = CreditInvoiceAutomaticDialog.getInvoiceComment(getDialogInfo(), getParentFrame(), "", "", false, ih, false, false, true);
		// A null or cancelled flow credits nothing. The credit flow is started and not waited for.
		if (creditFlow != null && !creditFlow.isCancelAction()) {
			new CreditFlowThread(getDialogInfo(), creditFlow, false, ih.getDebtor().getID()).start();
		}
	}

	/** Whether "show on web" flags were changed and not saved yet. */
	public boolean isShowOnWebChanged() {
		return btnShowOnWeb != null && btnShowOnWeb.isEnabled();
	}

	/** Saves the "show on web" flags of the invoices shown. */
	public void actionShowOnWeb() {
		try {
			// Sends every row shown, not only the changed ones. On failure the button stays
			// enabled, so the change still counts as unsaved.
			ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateInvoiceHeadersForShowOnWeb(new ArrayList<InvoiceHeader>(tableModel.getDataArray()));
			btnShowOnWeb.setEnabled(false);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Remembers the selected invoices before a reload, for reselectRows. */
	@Override
	public boolean actionsBeforeRefresh() {
		selectedIDs.clear();
		for (int viewRow : table.getSelectedRows()) {
			// Stored as IDs, since row positions change on a reload. View rows are converted
			// because sorting may reorder them.
			selectedIDs.add(tableModel.getRowID(table.convertViewRowToModelRow(viewRow)));
		}
		return super.actionsBeforeRefresh();
	}

	/** Selects again the invoices that were selected before the last reload. */
	public void reselectRows() {
		table.clearSelection();
		for (long id : selectedIDs) {
			int modelRow = tableModel.getIndexOf(id);
			// Invoices that are gone or filtered out after the reload are skipped.
			int viewRow = modelRow < 0 ? -1 : table.convertModelRowToViewRow(modelRow);
			if (viewRow >= 0) {
				table.addRowSelectionInterval(viewRow, viewRow);
			}
		}
	}

	/** Shows the amounts and tax status of an invoice that changed in its dialog. */
	public void refreshAmountsAndTaxStatus(InvoiceHeader invoiceHeader) {
		replaceRow(invoiceHeader);
	}

	/** Shows the purchase order of an invoice that changed in its dialog. */
	public void refreshPurchaseOrderColumn(InvoiceHeader invoiceHeader) {
		replaceRow(invoiceHeader);
	}

	private void replaceRow(InvoiceHeader invoiceHeader) {
		int modelRow = tableModel.getIndexOf(invoiceHeader.getID());
		// An invoice not in the grid is ignored.
		if (modelRow >= 0) {
			tableModel.updateObject(modelRow, invoiceHeader);
		}
	}

	public EmailStatusComboBox getEmailStatusTableComboBox() {
		return emailStatusTableComboBox;
	}

	public void setEmailStatusTableComboBox(EmailStatusComboBox emailStatusTableComboBox) {
		this.emailStatusTableComboBox = emailStatusTableComboBox;
	}

	/** Marks in red the amount of lines that still need a purchase order. */
	public static class MyColorCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Selected cells keep the selection colour; zero or non-numeric values get the table
			// background.
			if (!isSelected) {
				c.setBackground(value instanceof Number n && n.doubleValue() != 0 ? ABSStyleProperties.NEW_RED_COLOR : table.getBackground());
			}
			return c;
		}
	}
}
