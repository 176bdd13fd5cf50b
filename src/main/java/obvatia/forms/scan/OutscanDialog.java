package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.forms.JABSDialog;
import obvatia.forms.ors.CleanroomBatchViewDetailsDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

/**
 * The outscan of a cleanroom batch in a dialog, opened from the cleanroom batch details dialog (which
 * switches between this dialog and the outscan pool one). The title shows the batch and its status.
 */
public class OutscanDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final OutScanForm outScanForm;
	private final transient CleanroomBatchViewDetailsDialog parentCleanroomDialog;
	private final int openedForm;
	private transient CleanroomBatch cleanroomBatch;

	/** openedForm: the dialog code (scan panel type) the outscan was opened for, e.g. 54 for a delivery lot. */
	public OutscanDialog(DTODialogInfo dialogInfo, Frame owner, CleanroomBatch cleanroomBatch,
			CleanroomBatchViewDetailsDialog parentCleanroomDialog, int openedForm) throws Exception {
		super(dialogInfo, owner, false);
		this.cleanroomBatch = cleanroomBatch;
		this.parentCleanroomDialog = parentCleanroomDialog;
		this.openedForm = openedForm;
		outScanForm = new OutScanForm(dialogInfo, owner, cleanroomBatch);
		outScanForm.setParentDialog(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(outScanForm, BorderLayout.CENTER);
		// The window's close button goes through actionCloseThis, because the outscan form may
		// refuse to close.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionCloseThis();
			}
		});
		// The title is set before pack, so the dialog is sized with it.
		showBatchStatus();
		pack();
	}

	public CleanroomBatchViewDetailsDialog getParentCleanroomDialog() {
		return parentCleanroomDialog;
	}

	public int getOpenedForm() {
		return openedForm;
	}

	/** Closes the outscan (when the form lets it) and this dialog. */
	public void actionCloseThis() {
		// When the form refuses, the dialog stays open and the form is not destroyed.
		if (outScanForm.actionClose()) {
			// The form is destroyed before the dialog is disposed.
			outScanForm.actionDestroy();
			dispose();
		}
	}

	/** Reloads the cleanroom batch after a scan and shows its new status. */
	public void refreshBatchStatus() {
		// No batch, or one without an ID above 0, leaves the batch and the title as they are.
		if (cleanroomBatch == null || cleanroomBatch.getID() <= 0) {
			return;
		}
		try {
			// On a failed load the previous batch and title are kept.
			cleanroomBatch = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericLoad(cleanroomBatch.getID(), CleanroomBatch.class);
			showBatchStatus();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private void showBatchStatus() {
		String title = outScanForm.getTitle();
		if (cleanroomBatch != null && cleanroomBatch.getID() > 0) {
			// E.g. form title "T", batch number "B12" and status description "S" give "T - B12 S";
			// without a saved batch the title is just "T".
			title += " - " + cleanroomBatch.getCleanRoomBatchNumber() + " " + CleanroomBatch.getStatusDescription(cleanroomBatch.getBatchStatus());
		}
		setTitle(title);
	}
}
