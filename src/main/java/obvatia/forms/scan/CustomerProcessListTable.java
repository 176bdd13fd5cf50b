package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.scan.BatchJob;
import obvatia.bl.scan.CustomerProcessListDetail;
import obvatia.forms.MainFrame;
import obvatia.models.scan.CustomerProcessListTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The customer process list of a batch job (the current one when none is given): per customer and
 * department what is to be delivered. Delivery makes the delivery note of the selected line; the button
 * stays off while a note is being made.
 */
public class CustomerProcessListTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private final transient BatchJob batchJob;
	private JABSButton btnDelivery;
	/**
	 * While true, refreshToolbar keeps the delivery button off whatever is selected.
	 */
	private boolean deliveryInProgress;

	public CustomerProcessListTable(DTODialogInfo dialogInfo, BatchJob batchJob) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, true, false);
		this.batchJob = batchJob;
		setTitle(ABSResourceBundle.getBundle("OutscanSortBatchForm_Res").getString("Delivery_Quantities"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerProcessListTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Without a batch job, the server is asked for the current batch job number on every load.
		long batchJobId = batchJob != null ? batchJob.getID() : ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getCurrentBatchJobNumber();
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllCustomerProcessListDetails(sc, batchJobId);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// Created only when the toolbar is built; refreshToolbar checks for null because it may
		// run earlier.
		btnDelivery = new JABSButton(true);
		btnDelivery.setText(ABSResourceBundle.getBundle("OutscanSortBatchForm_Res").getString("ToBeDelivered"));
		btnDelivery.addActionListener(e -> actionDelivery());
		buttons.add(btnDelivery);
		return buttons;
	}

	@Override
	public void refreshToolbar() {
		super.refreshToolbar();
		if (btnDelivery != null) {
			btnDelivery.setEnabled(!deliveryInProgress && getSelectedObject() != null);
		}
	}

	/** Makes the delivery note of the selected line, when the server allows it. */
	private void actionDelivery() {
		CustomerProcessListDetail detail = (CustomerProcessListDetail) getSelectedObject();
		if (detail == null) {
			return;
		}
		try {
			// The result is not used: a refusal arrives as an exception, goes to the handler, and
			// the form is not opened.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).canCreateDeliveryNoteFromOutscanSortBatch(detail, detail.getBatchJobContent());
			Department department = detail.getBatchJobContent() != null ? detail.getBatchJobContent().getDepartment() : null;
			// Customer, department and delivery date are null when the line has no batch job
			// content.
			OutscanMakeDeliveryNoteForm form = new OutscanMakeDeliveryNoteForm(getDialogInfo(), MainFrame.getInstance(), null,
					department != null ? department.getCustomer() : null, department, false,
					detail.getBatchJobContent() != null ? detail.getBatchJobContent().getPlannedDeliveryDate() : null, "OutScanSortBatch");
			form.setParentTableCustPL(this);
			form.setCustomerProcessListDetailId(detail.getID());
			form.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Switches the delivery button while the delivery note of a line is being made (false) and after
	 * (true); detailId is the line of that note.
	 */
	public void setEnableDelivery(boolean enabled, long detailId) {
		setEnableDelivery(enabled, detailId, false);
	}

	/** As setEnableDelivery(enabled, detailId); refresh also reloads the lines. */
	public void setEnableDelivery(boolean enabled, long detailId, boolean refresh) {
		// Kept in a field so that later toolbar refreshes do not turn the button back on while the
		// note is being made.
		deliveryInProgress = !enabled;
		if (refresh) {
			// The line to select is found again by ID after the reload.
			populate();
			selectDetail(detailId);
		}
		btnDelivery.setEnabled(enabled && getSelectedObject() != null);
	}

	/** Reloads the lines after a delivery note was made, keeping the selected line selected. */
	public void updateAfterMakeDelNote() {
		Object selected = getSelectedObject();
		populate();
		if (selected instanceof CustomerProcessListDetail detail) {
			selectDetail(detail.getID());
		}
	}

	private void selectDetail(long detailId) {
		// getIndexOf gives a model row; it is converted because the view may be sorted. If the
		// line is gone after the reload, nothing is selected.
		int row = tableModel.getIndexOf(detailId);
		if (row >= 0) {
			int viewRow = table.convertModelRowToViewRow(row);
			table.setRowSelectionInterval(viewRow, viewRow);
		}
	}
}
