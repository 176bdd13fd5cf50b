package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.BatchJob;
import obvatia.bl.scan.BatchJobContent;
import obvatia.forms.MainFrame;
import obvatia.models.scan.BatchJobContentTableModel;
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
 * The departments (contents) of a batch job with their planned delivery dates. Delivery makes the
 * delivery note of the selected content; the button stays off while a note is being made.
 */
public class BatchJobContentTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private final transient BatchJob batchJob;
	private JABSButton btnDelivery;

	public BatchJobContentTable(DTODialogInfo dialogInfo, BatchJob batchJob) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, true, false);
		this.batchJob = batchJob;
		setTitle(ABSResourceBundle.getBundle("OutscanSortBatchForm_Res").getString("Batch_"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new BatchJobContentTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// With no batch job the table stays empty and the server is not asked.
		return batchJob == null ? new ArrayList<>() : ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllBatchJobContents(batchJob.getID());
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnDelivery = new JABSButton(true);
		btnDelivery.setText(ABSResourceBundle.getBundle("OutscanSortBatchForm_Res").getString("ToBeDelivered"));
		btnDelivery.addActionListener(e -> actionDelivery());
		buttons.add(btnDelivery);
		return buttons;
	}

	@Override
	public void refreshToolbar() {
		super.refreshToolbar();
		// btnDelivery is null until the tool bar buttons are built.
		if (btnDelivery != null) {
			btnDelivery.setEnabled(getSelectedObject() != null);
		}
	}

	/** Makes the delivery note of the selected content, when the server allows it. */
	private void actionDelivery() {
		BatchJobContent content = (BatchJobContent) getSelectedObject();
		// With nothing selected there is nothing to deliver.
		if (content == null) {
			return;
		}
		try {
			// The result is not used: a refusal comes as an exception, which goes to the handler,
			// and no form is opened.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).canCreateDeliveryNoteFromOutscanSortBatch(null, content);
			// The customer is null when the content has no department.
			OutscanMakeDeliveryNoteForm form = new OutscanMakeDeliveryNoteForm(getDialogInfo(), MainFrame.getInstance(), null,
					content.getDepartment() != null ? content.getDepartment().getCustomer() : null, content.getDepartment(), false,
					content.getPlannedDeliveryDate(), "OutScanSortBatch");
			// The form gets this table so it can switch the delivery button and reload the
			// contents.
			form.setParentTableBatchCont(this);
			form.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Switches the delivery button while the delivery note of a content is being made (false) and after (true). */
	public void setEnableDelivery(boolean enabled, long contentId) {
		setEnableDelivery(enabled, contentId, false);
	}

	/** As setEnableDelivery(enabled, contentId); refresh also reloads the contents. */
	public void setEnableDelivery(boolean enabled, long contentId, boolean refresh) {
		if (refresh) {
			// The contents are reloaded first; the content is then selected again by ID, so the
			// same row stays selected.
			populate();
			selectContent(contentId);
		}
		// The button is only on when it is enabled and a content is selected. btnDelivery must
		// already be built here.
		btnDelivery.setEnabled(enabled && getSelectedObject() != null);
	}

	/** Reloads the contents after a delivery note was made, keeping the selected one selected. */
	public void updateAfterMakeDelNote() {
		// The selection is read before populate replaces the rows.
		Object selected = getSelectedObject();
		populate();
		if (selected instanceof BatchJobContent content) {
			selectContent(content.getID());
		}
	}

	private void selectContent(long contentId) {
		// getIndexOf gives a model row. Below 0 means the content is no longer loaded, and then
		// nothing is selected.
		int row = tableModel.getIndexOf(contentId);
		if (row >= 0) {
			// The model row is turned into a view row, because sorting can change the order in the
			// view.
			int viewRow = table.convertModelRowToViewRow(row);
			table.setRowSelectionInterval(viewRow, viewRow);
		}
	}
}
