/*
 * Work-order variant of the shipping scan template, with the ID field typed as JIDCodeFieldUI. The
 * flow matches the general listener: look up, validate, fill the screen, then play the good sound
 * and colour the field. Here showFlags returns whether to go on, so processScanAndUpdateScreen
 * runs only when it returns true, and false is treated as a wrong scan. The timer, driven by
 * SCANMESSAGETIME, keeps the colour visible until actionPerformed resets the field. parentFrame
 * must be set before scanning.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.ScanException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JIDCodeFieldUI;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public abstract class StockroomShippingWOScanListener implements IScanListener,
		ActionListener {

	protected ScreenStockroomShipping parentFrame;
	protected Timer timer;
	/**
	 * This flag is true only while scanPerformed runs, which stops the timer tick from clearing
	 * the field mid-scan.
	 */
	protected boolean processing = false;
	private JIDCodeFieldUI idCodeField;
	private ABSResourceBundle res;

	public StockroomShippingWOScanListener(JIDCodeFieldUI idCodeField) {
		int scanMessageTime = ProxyAppServer.getInstance()
		.getIntegerSettingValue("SCANMESSAGETIME");
		timer = new Timer(scanMessageTime, this);
		this.idCodeField = idCodeField;
		res = ABSResourceBundle.getBundle("StockroomShipping_Res");
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == timer) {
			if (timer.isRunning()) {
				timer.stop();
			}
			// While a scan is being handled, the finally block of scanPerformed resets the field
			// instead.
			if (!processing) {
				clearIDCode(idCodeField);
			}
		}
	}

	public void scanPerformed(ScanEvent se) {
		PersistentObject po = null;
		String idCode = se.getIDCode();
		try {
			parentFrame
			.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The field stays read-only until clearIDCode makes it editable again.
			idCodeField.setEditable(false);
			processing = true;
			boolean scanOk = se.isScanOk();
			if (scanOk) {
				try {
					po = getScannedObject(idCode);
					if (validateScannedObject(po)) {
						setScreenFieldsForScannedObject(po);
					} else {
						scanOk = false;
					}
				} catch (Exception e) {
					// The base processException always returns true, so only a subclass override
					// can reach this early return.
					if (!processException(e, se)) {
						parentFrame.setCursor(Cursor.getDefaultCursor());
						return;
					}
					scanOk = false;
				}
			}
			if (scanOk) {
				SoundPlayer.playSound(ABSSoundsProvider.getInstance()
						.getGoodScanningSound(false), true);
				idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_GREEN);
				//show flags
				if (showFlags(po)) {
					try {
						processScanAndUpdateScreen(po);
					} catch (Exception ex) {
						processException(ex, null);
						wrongScan();
					}
				} else {
					wrongScan();
				}
			} else {
				wrongScan();
				// The device error text is shown only when the reader itself reported a bad scan.
				if (!se.isScanOk()) {
					showError(se.getErrorMessage());
				}
			}
			// The timer starts after both good and bad scans, which keeps the colour on screen for
			// the configured delay.
			timer.start();
		} finally {
			processing = false;
			// If the timer is not running, the field is cleared at once so scanning can resume.
			if (!timer.isRunning()) {
				clearIDCode(idCodeField);
			}
			parentFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	protected void wrongScan() {
		clearIDCode(idCodeField);
		SoundPlayer.playSound(ABSSoundsProvider.getInstance()
				.getErrorScanningSound(), true);
		idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
	}

	protected void clearIDCode(JIDCodeFieldUI idCodeField) {
			// Reading is stopped, shut down and restarted to prepare for the next scan. If
			// reopening fails, it is only logged.
			idCodeField.stopReading();
			idCodeField.shutdown();
			try {
				idCodeField.startReading();
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, res
						.getString("msgCannotOpenComports"));
			}
		idCodeField.setEditable(true);
		idCodeField.setText("");
	}

	protected boolean processException(Throwable thr, ScanEvent se) {
		// Missing data gets a fixed message, and other exceptions show their message. Every
		// exception is logged, and the method always returns true.
		if (thr instanceof NoDataFoundException) {
			JABSOptionPane.showConfirmDialog(null, parentFrame, res
					.getString("msgIDNotExists"), res.getString("msgError"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else if (thr instanceof ScanException) {
			JABSOptionPane.showConfirmDialog(null, parentFrame, thr
					.getMessage() != null ? thr.getMessage() : thr.toString(),
					res.getString("msgError"), JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
		} else {
			showError(thr.getMessage());
		}
		ExceptionHandler.handleWithLogOnly(thr, null);
		return true;
	}

	protected void showError(String message) {
		JABSOptionPane.showConfirmDialog(null, parentFrame, message, res
				.getString("msgError"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE);
	}

	public Timer getTimer() {
		return timer;
	}

	public void setParentFrame(ScreenStockroomShipping parentFrame) {
		this.parentFrame = parentFrame;
	}

	/**
	 * Method should search for PO(User, TradeUnit, etc.)
	 * @param idCode
	 * @return found PO
	 */
	protected abstract PersistentObject getScannedObject(String idCode)
			throws Exception;

	/**
	 * Method should set screen fields for scanned object
	 * @param po
	 */
	protected abstract void setScreenFieldsForScannedObject(PersistentObject po)
			throws Exception;

	/**
	 * Method should perform validations for found PO
	 * @param po
	 * @return true if scan processed ok, otherwise - false
	 */
	protected abstract boolean validateScannedObject(PersistentObject po)
			throws Exception;

	/**
	 * Method should show flags if required
	 * @param po
	 * @return true if the scan should be processed further, otherwise - false
	 */
	protected abstract boolean showFlags(PersistentObject po);

	/**
	 * Method should process scan and update screen fields
	 * @param po
	 */
	protected abstract void processScanAndUpdateScreen(PersistentObject po)
			throws Exception;
}
