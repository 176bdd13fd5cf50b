package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * Dialog of the active stock storage scan: garments are scanned and stored in active stock
 * locations (StorageScanPanel). Closing releases the scanners first.
 */
public class StorageScanDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	private final StorageScanPanel scanPanel;

	public StorageScanDialog(DTODialogInfo dialogInfo, Frame owner) throws Exception {
		super(dialogInfo, owner, false);
		setTitle(ABSResourceBundle.getBundle("TSMatStorage_Res").getString("titleActiveStockStorageScan"));
		scanPanel = new StorageScanPanel(dialogInfo, owner);
		scanPanel.setParentDialog(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scanPanel, BorderLayout.CENTER);
		// The window close button must not dispose the dialog directly; processWindowEvent sends
		// the close through actionClose.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Closes the dialog unless the scan panel refuses (e.g. a scan is being stored). */
	public boolean actionClose() {
		// When the panel refuses, the dialog stays open and false tells the caller so.
		if (!scanPanel.actionDestroy()) {
			return false;
		}
		dispose();
		return true;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// WINDOW_CLOSING is consumed here and not passed to super, so that actionClose can refuse
		// the close.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			actionClose();
			return;
		}
		super.processWindowEvent(e);
	}
}
