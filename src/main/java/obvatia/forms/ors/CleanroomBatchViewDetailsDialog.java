package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.forms.JABSDialog;
import obvatia.forms.scan.CleanRoomBatchOutscanPoolDialog;
import obvatia.models.ors.CleanRoomBatchViewDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The contents of a cleanroom batch per customer, product, size and finishing method (counted and
 * scanned in and out). From here the batch is outscanned, and its pool items in the pool outscan;
 * the two outscans switch into each other. The grid is read again when an outscan is closed.
 */
public class CleanroomBatchViewDetailsDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	/** The batch shown (read by the outscan action). */
	transient DTOCleanroomBatch cleanRoomBatch;
	private final JABSTablePanel detailsTable;
	private final JABSButton btnOutscan;
	private final JABSButton btnOutscanPool;
	private final transient ScanActionPerBatch outscanAction;
	private transient CleanRoomBatchOutscanPoolDialog poolDialog;

	public CleanroomBatchViewDetailsDialog(DTODialogInfo dialogInfo, Frame owner, DTOCleanroomBatch cleanRoomBatch) {
		super(dialogInfo, owner, false);
		this.cleanRoomBatch = cleanRoomBatch;
		ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
		setTitle(ABSResourceBundle.getBundle("CleanroomBatch_Res").getString("titleCleanroomBatch") + " "
				+ (cleanRoomBatch == null ? "" : String.valueOf(cleanRoomBatch.getBatchNumber())));
		detailsTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new CleanRoomBatchViewDetailsTableModel();
			}
		};
		// The action is given the details grid, so the grid must exist first.
		outscanAction = new ScanActionPerBatch(this, detailsTable);
		btnOutscan = new JABSButton(true);
		btnOutscan.setText(res.getString("btnOutscan"));
		btnOutscan.addActionListener(outscanAction);
		btnOutscanPool = new JABSButton(true);
		btnOutscanPool.setText(res.getString("btnOutscanPool"));
		btnOutscanPool.addActionListener(e -> switchBetweenOutscanAndOutscanPoolDialog(true));
		JABSExitButton btnClose = new JABSExitButton(true);
		btnClose.addActionListener(e -> dispose());
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnOutscan);
		south.add(btnOutscanPool);
		south.add(btnClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(detailsTable, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// Runs after the buttons exist, because it sets the enabled state of the pool button.
		loadDetails();
		pack();
		setLocationRelativeTo(owner);
	}

	private void loadDetails() {
		List<DTOCleanroomBatchDetails> rows = new ArrayList<>();
		// With no batch or an unsaved one, the grid is emptied.
		if (cleanRoomBatch != null && cleanRoomBatch.getID() > 0) {
			try {
				rows = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getCleanroomBatchDetails(cleanRoomBatch.getID());
			} catch (Exception ex) {
				// A failed read is reported and leaves the grid empty.
				ExceptionHandler.handle(ex);
			}
		}
		detailsTable.getTableModel().setDataArray(rows);
		// Checked again on every reload, so the button follows the current rows.
		btnOutscanPool.setEnabled(enableOutscanPoolButton());
	}

	/** After an outscan: the counts are read again and the selected row stays selected. */
	public void updateTableWithPreviousCounts() {
		// The selection is kept by index, not by content; if the grid now has fewer rows, nothing
		// is selected.
		int selected = detailsTable.getTable().getSelectedRow();
		loadDetails();
		if (selected >= 0 && selected < detailsTable.getTable().getRowCount()) {
			detailsTable.getTable().setRowSelectionInterval(selected, selected);
		}
	}

	/** The pool outscan is for batches with pool items. */
	public boolean enableOutscanPoolButton() {
		for (Object row : detailsTable.getTableModel().getDataArray()) {
			if (row instanceof DTOCleanroomBatchDetails details && details.isPool()) {
				return true;
			}
		}
		return false;
	}

	/** toPool: from the outscan to the pool outscan; otherwise back from the pool outscan to the outscan. */
	public void switchBetweenOutscanAndOutscanPoolDialog(boolean toPool) {
		if (toPool) {
			// Only one pool outscan at a time: an open one is brought to the front.
			if (poolDialog != null && poolDialog.isDisplayable()) {
				poolDialog.toFront();
				return;
			}
			try {
				// The button is enabled only with pool rows, which are read only for a batch with
				// id > 0, so cleanRoomBatch is set here.
				CleanroomBatch batch = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericLoad(cleanRoomBatch.getID(), CleanroomBatch.class);
				poolDialog = new CleanRoomBatchOutscanPoolDialog(getDialogInfo(), (Frame) getOwner(), batch, null,
						ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getDistributionPointsForBatch(batch.getID()), true);
				poolDialog.setParentCleanroomBatchDlg(this);
			} catch (Exception ex) {
				// On failure no new pool dialog opens, and poolDialog keeps its earlier value.
				ExceptionHandler.handle(ex);
			}
		} else {
			if (poolDialog != null) {
				poolDialog.dispose();
				poolDialog = null;
			}
			// Counts are read again before the outscan reopens, so it starts on the current rows
			// and the kept selection.
			updateTableWithPreviousCounts();
			// The action is run with a null event, so ScanActionPerBatch must not read it.
			outscanAction.actionPerformed(null);
		}
	}

	@Override
	public void dispose() {
		// An open pool outscan closes with this dialog. The grid is destroyed before the window is
		// disposed.
		if (poolDialog != null) {
			poolDialog.dispose();
			poolDialog = null;
		}
		detailsTable.actionDestroy();
		super.dispose();
	}
}
