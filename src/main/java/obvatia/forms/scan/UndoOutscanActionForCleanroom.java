package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Undoes the outscan of an item of the cleanroom outscan: the operator scans or types its ID code.
 * It needs the screen's current customer and a cleanroom batch (the batch of the screen or one of
 * its batches).
 */
public abstract class UndoOutscanActionForCleanroom extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final int TRACKING_TYPE_OUTSCAN = 2;
	private final transient DTODialogInfo dialogInfo;
	private final Frame frame;
	private final long cleanroomBatchNumber;

	protected UndoOutscanActionForCleanroom(DTODialogInfo dialogInfo, Frame frame, long cleanroomBatchNumber) {
		this.dialogInfo = dialogInfo;
		this.frame = frame;
		this.cleanroomBatchNumber = cleanroomBatchNumber;
	}

	/** The customer (consumption point and delivery date) that the screen outscans for. */
	protected abstract IInfoCustomer getCurrentobj();

	/** The cleanroom batches of the screen. */
	protected abstract List<DTONumber> getCleanroomBatches();

	@Override
	public void actionPerformed(ActionEvent e) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		List<DTONumber> batches = getCleanroomBatches();
		// The action needs the current customer and a batch. The batch is either the one given
		// (above 0) or a non-empty list from the screen.
		if (getCurrentobj() == null || (cleanroomBatchNumber <= 0 && (batches == null || batches.isEmpty()))) {
			JOptionPane.showMessageDialog(frame, res.getString("msgUndoOutscanNoBatch"));
			return;
		}
		String idCode = JOptionPane.showInputDialog(frame, res.getString("msgUndoOutscanIDCode"));
		// Null means the input dialog was cancelled; blank input is dropped the same way.
		if (idCode == null || idCode.isBlank()) {
			return;
		}
		try {
			// The ID code is sent trimmed and in upper case, so " ab12 " goes as "AB12". The
			// result is the count reported as undone.
			int undone = ProxyAppServer.getInstance().getScanMgr(dialogInfo).undoOutscan(idCode.trim().toUpperCase(), TRACKING_TYPE_OUTSCAN);
			// The message shows the code as the user typed it.
			JOptionPane.showMessageDialog(frame, MessageFormat.format(res.getString("msgUndoOutscanDone"), idCode, undone));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgUndoOutscanFailed"));
		}
	}
}
