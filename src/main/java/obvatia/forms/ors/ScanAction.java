package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.DTONumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;

import javax.swing.AbstractAction;

/**
 * Opens the outscan of a cleanroom batch from a grid (rows of type T): the batch comes from
 * getCleanroomBatchID, setProperties prepares the outscan dialog, and actionBeforeClose runs when
 * the outscan is closed (by default the grid is read again).
 */
public class ScanAction<T> extends AbstractAction {

	private static final long serialVersionUID = 1L;
	/** The scan panel type of an outscan of a cleanroom batch. */
	protected static final int OPENED_FROM_CLEANROOM = 0;

	private final transient DTODialogInfo dialogInfo;
	private final Frame frame;
	protected final JABSTablePanel table;

	public ScanAction(DTODialogInfo dialogInfo, Frame frame, JABSTablePanel table) {
		this.dialogInfo = dialogInfo;
		this.frame = frame;
		this.table = table;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** The row selected in the grid. */
	@SuppressWarnings("unchecked")
	protected T getSelectedRow() {
		return (T) table.getSelectedObject();
	}

	/** The batch to outscan into: by default the selected row's (ID only). */
	protected DTONumber getCleanroomBatchID() {
		T row = getSelectedRow();
		// No selection, or a row that is not a PersistentObject, gives ID -1, which
		// actionPerformed rejects.
		return new DTONumber(row instanceof PersistentObject po ? po.getID() : -1);
	}

	/** Prepares the outscan dialog before it is shown: it outscans into the batch of getCleanroomBatchID. */
	protected void setProperties(OutscanDialogFromCleanroom outScanDlg) {
		outScanDlg.setCleanroomBatches(Collections.singletonList(getCleanroomBatchID()));
	}

	/** Runs when the outscan dialog is closed. */
	protected void actionBeforeClose() {
		table.populateLastSelectionCriteria();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DTONumber batchID = getCleanroomBatchID();
		// Overrides may return null. A null or non-positive ID opens nothing.
		if (batchID == null || batchID.getID() <= 0) {
			return;
		}
		try {
			CleanroomBatch batch = ProxyAppServer.getInstance().getOrsMgr(dialogInfo).genericLoad(batchID.getID(), CleanroomBatch.class);
			OutscanDialogFromCleanroom outScanDlg = new OutscanDialogFromCleanroom(dialogInfo, frame, batch, OPENED_FROM_CLEANROOM);
			// The batches and the close listener are set before setVisible, so they are in place
			// when the dialog shows.
			setProperties(outScanDlg);
			// windowClosed fires only once the dialog is disposed, so merely hiding it does not
			// run actionBeforeClose.
			outScanDlg.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent event) {
					actionBeforeClose();
				}
			});
			outScanDlg.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
