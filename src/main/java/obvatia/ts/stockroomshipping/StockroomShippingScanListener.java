/*
 * Template for handling one barcode or chip scan on the stockroom shipping screen. scanPerformed
 * looks up the scanned object, validates it and fills the screen through the abstract hooks, then
 * on success plays a sound, turns the field green, shows flags and processes the scan. A failure
 * turns the field red and reports the error. A Swing timer, whose delay comes from the
 * SCANMESSAGETIME setting, keeps the colour visible until actionPerformed clears and restarts the
 * ID field. setParentFrame must be called before the first scan, since parentFrame is used without
 * a check.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.ScanException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JIDCodeFieldTS;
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
import javax.swing.JTextField;
import javax.swing.Timer;

public abstract class StockroomShippingScanListener implements IScanListener, ActionListener {
	protected ScreenStockroomShipping parentFrame;
	/**
	 * The timer fires actionPerformed on this listener once the message time has passed, which
	 * resets the ID field.
	 */
	protected Timer timer;
	/**
	 * Set while a scan is handled, so a timer tick cannot clear the field in the middle of a scan.
	 */
	protected boolean processing = false;
	private JTextField idCodeField;
	private ABSResourceBundle res;

	public StockroomShippingScanListener(JTextField idCodeField) {
		int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
		timer = new Timer(scanMessageTime, this);
		this.idCodeField = idCodeField;
		res = ABSResourceBundle.getBundle("StockroomShipping_Res");
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == timer) {
			if (timer.isRunning()) {
				timer.stop();
			}
			// If a scan is in progress, the timer only stops, and the finally block of
			// scanPerformed clears the field instead.
			if (!processing) {
				clearIDCode(idCodeField);
			}
		}
	}

	public void scanPerformed(ScanEvent se) {
		PersistentObject po = null;
		String idCode = se.getIDCode();
		try {
			parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The field is locked against typing until clearIDCode makes it editable again.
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
					// The base processException always returns true, so this early return only
					// happens when a subclass overrides it to return false.
					if (!processException(e, se)) {
						parentFrame.setCursor(Cursor.getDefaultCursor());
						return;
					}
					scanOk = false;
				}
			}
			if (scanOk) {
				// Flags are shown before processScanAndUpdateScreen runs, and a failure in that
				// step is reported and turns the good scan into a wrong one.
				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false), true);
				idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_GREEN);
				//show flags
				showFlags(po);
				try {
					processScanAndUpdateScreen(po);
				} catch (Exception ex) {
					processException(ex, null);
					wrongScan();
				}
			} else {
				wrongScan();
				// The scanner's own error message is shown only when the device reported a bad
				// read. Lookup or validation failures have already shown their own message or
				// none.
				if (!se.isScanOk()) {
					showError(se.getErrorMessage());
				}
			}
			// The timer starts on every path that reaches here, both good and bad, so the green or
			// red field stays until the delay passes.
			timer.start();
		} finally {
			processing = false;
			// If the timer is not running, for example after the early return, the field is
			// cleared right away so the next scan is not blocked.
			if (!timer.isRunning()) {
				clearIDCode(idCodeField);
			}
			parentFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	protected void wrongScan() {
		clearIDCode(idCodeField);
		SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
		idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
	}

	protected void clearIDCode(JTextField idCodeField) {
		// Both reader types are shut down and restarted so that the next scan is read afresh. A
		// failure to reopen is only logged.
		if (idCodeField instanceof JIDCodeFieldTS) {
			((JIDCodeFieldTS) idCodeField).shutdown();
			try {
				((JIDCodeFieldTS) idCodeField).initializeAndStartReading();
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, res.getString("msgCannotOpenComports"));
			}

		}
		if (idCodeField instanceof JIDCodeFieldUI) {
			JIDCodeFieldUI idCodeFieldUI = (JIDCodeFieldUI) idCodeField;
			idCodeFieldUI.stopReading();
			idCodeFieldUI.shutdown();
			try {
				idCodeFieldUI.startReading();
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, res.getString("msgCannotOpenComports"));
			}
		}
		idCodeField.setEditable(true);
		idCodeField.setText("");
	}

	protected boolean processException(Throwable thr, ScanEvent se) {
		// Missing data gets a fixed message, and scan errors show their own message or, failing
		// that, the exception text. The exception is always logged, and the result is always true.
		if (thr instanceof NoDataFoundException) {
			JABSOptionPane.showConfirmDialog(null, parentFrame, res.getString("msgIDNotExists"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else if (thr instanceof ScanException) {
			JABSOptionPane.showConfirmDialog(null, parentFrame, thr.getMessage() != null ? thr.getMessage() : thr.toString(), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else {
			showError(thr.getMessage());
		}
		ExceptionHandler.handleWithLogOnly(thr, null);
		return true;
	}

	protected void showError(String message) {
		JABSOptionPane.showConfirmDialog(null, parentFrame, message, res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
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
	protected abstract PersistentObject getScannedObject(String idCode) throws Exception;

	/**
	 * Method should set screen fields for scanned object
	 * @param po
	 */
	protected abstract void setScreenFieldsForScannedObject(PersistentObject po) throws Exception;

	/**
	 * Method should perform validations for found PO
	 * @param po
	 * @return true if scan processed ok, otherwise - false
	 */
	protected abstract boolean validateScannedObject(PersistentObject po) throws Exception;

	/**
	 * Method should show flags if required
	 * @param po
	 */
	protected abstract void showFlags(PersistentObject po);

	/**
	 * Method should process scan and update screen fields
	 * @param po
	 */
	protected abstract void processScanAndUpdateScreen(PersistentObject po) throws Exception;
	
}
