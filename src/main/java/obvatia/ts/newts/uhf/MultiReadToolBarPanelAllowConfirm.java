/*
 * Adds start, confirm and reject buttons, bound to F5, F10 and Escape, to the multi-read south
 * panel and runs a manual reading pass with them. Start asks the controller to read and makes
 * reject usable at once. Confirm and reject are then enabled or disabled by refreshMultireadPanel,
 * but only while the antennas are idle or done, and they are on only at 100 %. Confirming
 * processes the validated items and ends the batch, and rejecting drops the batch and rejects
 * those items. Both reset the buttons and panels and then tell the panel action listeners which
 * operation ended.
 */
package obvatia.ts.newts.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.view.events.GeneralMultiReadPanelActionEvent;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Multi-read panel whose passes the operator starts and then confirms (the validated items are
 * processed) or rejects, once the validation reached 100 %.
 */
public class MultiReadToolBarPanelAllowConfirm extends GeneralMultiReadPanelTS {

	private static final long serialVersionUID = 1L;
	/**
	 * Operation codes sent in the GeneralMultiReadPanelActionEvent after a confirm or a reject, so
	 * listeners can tell the two apart.
	 */
	private static final int OPERATION_ASSIGN = 2;
	private static final int OPERATION_CANCEL = 3;

	private final JScanButton btnStart;
	private final JScanButton btnConfirm;
	private final JScanButton btnReject;

	public MultiReadToolBarPanelAllowConfirm(DTODialogInfo dialogInfo, int screenType) {
		super(dialogInfo, screenType);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
		btnStart = button(KeyEvent.VK_F5, res.getString("btnStartScan"), "/obvatia/icons/MoveRight.gif", this::start);
		btnConfirm = button(KeyEvent.VK_F10, res.getString("btnStopReceiveF10"), "/obvatia/icons/Ok.gif", this::confirm);
		btnReject = button(KeyEvent.VK_ESCAPE, res.getString("btnRejectESC"), "/obvatia/icons/Cancel.gif", this::reject);
		// Nothing has been read yet, so only start is usable at first.
		btnConfirm.setEnabled(false);
		btnReject.setEnabled(false);
		southPanel.add(btnStart);
		southPanel.add(btnConfirm);
		southPanel.add(btnReject);
	}

	private JScanButton button(int keyCode, String text, String icon, Runnable action) {
		JScanButton button = new JScanButton(keyCode, text, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				action.run();
			}
		});
		button.setIcon(ABSIconProvider.getInstance().getImageIcon(icon));
		enlargeButton(button);
		return button;
	}

	/**
	 * During a pass start is locked and confirm stays off until validation completes, while reject
	 * stays usable so the pass can be abandoned.
	 */
	private void start() {
		getController().startReading();
		btnStart.setEnabled(false);
		btnConfirm.setEnabled(false);
		btnReject.setEnabled(true);
	}

	/** The validated items are processed and the pass is closed. */
	private void confirm() {
		// The steps run in this order: stop the readers, process the container's validated items
		// and the bundle and up-phase handling, and only then delete the batch. The idle state
		// event afterwards resets the antenna display.
		getController().stopReading();
		getController().getContainer().processValidatedItems();
		doCompleteBundleAndUpPhaseProcessing();
		getController().deleteCurrentMultiReadScanBatch();
		antennaStatusChanged(new AntennaStateEvent(AntennaStatus.IDLE));
		resetScreen();
		notifyOperation(OPERATION_ASSIGN);
	}

	/** The pass is dropped and its validated items rejected. */
	private void reject() {
		// Unlike confirm, reject sets the idle state before the batch is deleted, and the
		// validated items are rejected instead of processed.
		getController().stopReading();
		antennaStatusChanged(new AntennaStateEvent(AntennaStatus.IDLE));
		getController().deleteCurrentMultiReadScanBatch();
		getController().getContainer().rejectValidatedItems();
		resetScreen();
		notifyOperation(OPERATION_CANCEL);
	}

	private void notifyOperation(int operation) {
		GeneralMultiReadPanelActionEvent event = new GeneralMultiReadPanelActionEvent();
		event.setOperation(operation);
		notifyPanelActionListeners(event);
	}

	/**
	 * Returns to the state right after construction: only start is usable, and the info panels and
	 * tables are empty.
	 */
	private void resetScreen() {
		btnStart.setEnabled(true);
		btnConfirm.setEnabled(false);
		btnReject.setEnabled(false);
		getMultiReadInfoPanel().clearPanel();
		getProcessScanInfoPanel().clearPanel();
		clearTables();
	}

	@Override
	public void enableStartScanButton(boolean enabled) {
		btnStart.setEnabled(enabled);
	}

	/**
	 * Passes are started with the start button, not by a sensor.
	 */
	@Override
	protected boolean isSensorControlled() {
		return false;
	}

	/** Confirm and reject are possible once a finished pass is fully validated. */
	@Override
	protected void refreshMultireadPanel(int percentage) {
		// Percentages are applied only when no pass is running. The button changes go through
		// invokeLater so they run on the Swing event thread, whatever thread reports the
		// percentage. For example, 80 % turns both buttons off and 100 % turns both on.
		if (antennaStatus == AntennaStatus.IDLE || antennaStatus == AntennaStatus.DONE) {
			SwingUtilities.invokeLater(() -> {
				btnConfirm.setEnabled(percentage >= 100);
				btnReject.setEnabled(percentage >= 100);
			});
		}
	}
}
