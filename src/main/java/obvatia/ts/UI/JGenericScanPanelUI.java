package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSSettings;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Base panel for scan dialogs: one scan runs lookup, validation, flag confirmation and
 * processScan, then a timer keeps the result on screen before the field is reset. Subclasses
 * supply the abstract steps.
 */
public abstract class JGenericScanPanelUI extends JBasePanelNewTS implements IScanListener {

	/* UI components */
	protected JLabel idCodeLabel;
	protected transient JIDCodeFieldUI idCodeField;
	protected JLabel lblPreviousID;

	/* Resources */
	protected UniqueItemScanInfo uniqueItemScanInfo;
	protected JFlagsDialogUI flagsDialog;
	private List<FlagOptions> showFlagsOptions;
	protected int dialogType;
	/**
	 * True only while scanPerformed runs; the timer handler reads it so the field is not cleared
	 * in the middle of a scan.
	 */
	protected boolean processing = false;
	protected Timer timer;

	/**
	 * @param dialogType type of the scanning dialog, used when querying the scan manager
	 */ 
	public JGenericScanPanelUI(DTODialogInfo dialogInfo, Frame parentFrame, int dialogType) {
		super(dialogInfo, parentFrame);
		this.dialogType = dialogType;
		initControls();
	}

	protected void initControls() {
		reloadSettings();

		// ID Number-label
		idCodeLabel = new JLabel(res.getString("lblIDCode"));
		idCodeLabel.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);

		// ID Number-field
		idCodeField = new JIDCodeFieldUI(getDialogInfo(), 15);
		idCodeField.setPreferredSize(new Dimension(130, 50));
		idCodeField.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
		idCodeField.setFocused(true);

		List<UniqueIdConfiguration> uics = getAllUniqueIdConfigurations();
		idCodeField.setUniqueIdConfigurations(uics);
		idCodeField.setScanConsumer(this::scanPerformed);

		// creating custom Jlabel with Previous ID number
		lblPreviousID = new JLabel(res.getString("lblPreviousID") + " : ");
		lblPreviousID.setFont(TSSettingsNewTS.TEXT_HEADER_FONT);
	}

	/**
	 * Listens for the timer that ends the display of a scan result
	 */
	public final void actionPerformed(ActionEvent e) {
		// Other action sources are ignored; only the result timer resets the field.
		if (e.getSource() == timer) {
			if (timer.isRunning()) {
				timer.stop();
			}

			// when timer is running no new Id may be entered so this must
			// be executed on every actionPerformed from timer, the timer
			// will stop himself and the idcode will be cleared
			// clear id code when processing has been finished
			if (!processing) {
				// A timer firing while a scan is still being processed leaves the field alone; the
				// finally block of that scan clears it instead.
				clearIDCode();
			}
		}
	}

	@Override
	public void scanPerformed(ScanEvent se) {
		UniqueItemScanInfo uisi = null;
		String idCode = se.getIDCode();
		try {
			// show and set wait cursor
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			scanStart();

			// The field is locked so no second ID can be typed while this one is handled.
			idCodeField.setEditable(false);
			// mark that processing has started
			processing = true;

			boolean scanOk = se.isScanOk();
			if (scanOk) {
				// do some processing only if successfully scanned
				try {
					uisi = getUniqueItemScanInfo(idCode);

					if (validateUniqueItem(uisi)) {
						uniqueItemScanInfo = uisi;
						setScreenFields(uisi);
					} else {
						// item is not valid for this dialog
						scanOk = false;
					}
				} catch (Exception e) {
					// The base processException always returns true, so this early return only
					// happens when a subclass overrides it to report an unhandled error.
					if (!processException(e)) {
						// if processException return false, unexpected error happened
						// and uic is null, just exit
						setCursor(Cursor.getDefaultCursor());
						return;
					}
					scanOk = false;
				}
			}

			// Reached with a non-null uniqueItemScanInfo only, since scanOk stays true only after
			// a successful lookup and validation.
			if (scanOk) {
				/*
				 * play good sound and mark the field green on success.
				 */
				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false), true);
				idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_GREEN);

				// A false result means the operator declined the flags dialog, or every flag was
				// filtered out. The scan is then treated as failed without calling processScan.
				if (showFlags(uniqueItemScanInfo.getFlags())) {
					try {
						actionsBeforeProcess();

						processScan();
						
						actionsAfterProcess();
					} catch (Exception ex) {
						processException(ex);
						SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
						idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
					}
				} else {
					clearAllFields();
					// change sound to error;
					SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
					idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
				}
				scanEnd(true);
			} else {
				uniqueItemScanInfo = null;
				// clear fields
				clearAllFields();
				// change sound to error;
				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
				// mark that scan is not ok
				idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
				// Checks the event again because scanOk may have been cleared by lookup or
				// validation; those paths have already shown their own dialog, so only reader
				// errors are shown here.
				if (!se.isScanOk()) {
					showError(se.getErrorMessage());
				}
				scanEnd(false);
			}
			// and wait. when timer stops, jtextfield
			// will be cleared
			timer.start();
		} finally {
			// mark that processing has ended,
			// text field must be cleared
			processing = false;

			// If timer.start was skipped because an exception escaped, the field is cleared at
			// once so the panel does not stay locked.
			if (!timer.isRunning()) {
				clearIDCode();
			}
			// show default cursor
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/*
	 * Clear all the fields of this class and put default value where necessary
	 */
	protected abstract void clearAllFields();

	protected abstract void processScan() throws Exception;

	protected abstract boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception;

	protected abstract void setScreenFields(UniqueItemScanInfo uisi) throws Exception;

	protected void scanStart() {

	}

	protected void scanEnd(boolean scanOk) {

	}

	/**
	 * Hook invoked right before processScan.
	 */
	protected void actionsBeforeProcess() {

	}
	
	/**
	 * Hook invoked right after processScan.
	 */
	protected void actionsAfterProcess() {

	}

	/**
	 * @return all unique id configurations, empty list on error
	 */
	protected List<UniqueIdConfiguration> getAllUniqueIdConfigurations() {
		try {
			// Fetches the configurations for the current business unit. On failure an empty list
			// is returned, so the panel still opens.
			return ProxyAppServer.getInstance().getConfigurationMgrHelper(null)
					.getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_GARMENT);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Returns UniqueItemScanInfo for the scanned <code>idCode</code>.
	 * 
	 * @param idCode id code on which are the ids of unique item
	 * @return UniqueItemScanInfo instance with information about requested unique item
	 * @throws Exception
	 */
	protected UniqueItemScanInfo getUniqueItemScanInfo(String idCode) throws Exception {

		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemInfoForScan(idCode, dialogType);
	}

	/**
	 * Shows and logs an exception thrown during scanning.
	 * 
	 * @param thr Thrown Throwable
	 * @return true if <code>thr</code> has been processed
	 */
	protected boolean processException(Throwable thr) {
		// Every kind of throwable is shown to the user and logged, and true is always returned;
		// overrides may return false to abort scanPerformed.
		if (thr instanceof NoDataFoundException) {
			JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res.getString("msgIDNotExists"),
					res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else if (thr instanceof ScanException) {
			// ScanException
			JABSOptionPane.showConfirmDialog(getDialogInfo(), this,
					(thr.getMessage() != null ? thr.getMessage() : thr.toString()), res.getString("msgError"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else {
			// unexpected error
			showError(thr.getMessage());
		}
		ExceptionHandler.handleWithLogOnly(thr, null);

		return true;
	}

	/**
	 * Shows the error message in a dialog.
	 * 
	 * @param message that will be displayed
	 */
	protected void showError(String message) {
		JABSOptionPane.showConfirmDialog(getDialogInfo(), this, message, res.getString("msgError"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Clears the idCodeField and sets the cursor in it.
	 */
	protected void clearIDCode() {
		// first stop reading from the comports
		closeComPorts();
		try {
			// enable reading again
			idCodeField.startReading();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, res.getString("msgCannotOpenComports"));
		}

		// let idCodeField for keyplad entry
		idCodeField.setEditable(true);
		idCodeField.setFocused(true);
		idCodeField.setText("");

		// set cursor to end of text jtextfield
		idCodeField.requestFocus();
		idCodeField.getCaret().setVisible(true);
	}

	/**
	 * Returns true when there is nothing to confirm (null or empty list), false when all flags are
	 * filtered out, otherwise whether the operator accepted the dialog. The passed list is sorted
	 * in place.
	 */
	protected boolean showFlags(List<? extends Flag> flags) {
		ArrayList<Flag> filteredFlags = new ArrayList<Flag>();
		if (flags != null && !flags.isEmpty()) {
			Collections.sort(flags, new FlagPriorityComparator());
			// Lazy fallback in case the load in reloadSettings failed; if this load fails too,
			// the options stay null.
			if (showFlagsOptions == null) {
				// Flags for this type have NOT been set
				try {
					showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
							.getShowFlagsPerDialog(dialogType);
				} catch (Exception e) {
					ExceptionHandler.handleWithLogOnly(e, e.getMessage());
				}
			}
			// remove Flags that should not be shown
			filteredFlags = filterFlags(flags);

			if (filteredFlags.isEmpty()) {
				return false;
			} else {
				flagsDialog = new JFlagsDialogUI(getDialogInfo(), getParentFrame(), "", filteredFlags, showFlagsOptions,
						null);
				flagsDialog.setVisible(true);
				return flagsDialog.isAccepted();
			}
		}
		return true;
	}

	@Override
	public void close() {
		try {
			closeComPorts();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		if (timer.isRunning())
			timer.stop();
		super.close();
	}

	private void closeComPorts() {
		idCodeField.stopReading();
		idCodeField.shutdown();
	}

	public void setInitialMode() {
		super.setInitialMode();
		clearAllFields();
		// the flag options are fetched again below (reloadSettings),
		// henceforward the reference for showFlagOptions will be changed
		idCodeField.setEditable(true);
		try {
			idCodeField.startReading();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		idCodeField.requestFocus();
		idCodeField.setFocused(true);

		reloadSettings();

		// The timer is rebuilt on every reset so the configured display time takes effect. It is
		// not repeating-safe by itself; actionPerformed stops it on the first tick.
		timer = new Timer(ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME"), this);

		// creating custom Jlabel with Previous ID number
		lblPreviousID.setText(res.getString("lblPreviousID") + " : ");
	}

	public void reloadSettings() {
		try {
			showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.getShowFlagsPerDialog(dialogType);
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}

	private static class FlagPriorityComparator implements Comparator<Flag>, Serializable {
		@Override
		public int compare(Flag flag1, Flag flag2) {
			// Orders by priority, then by timestamp. A null flag sorts before anything, but two
			// nulls compare as -1 both ways, which breaks the comparator contract.
			if (flag1 == null) {
				// null flags are sorted first
				return -1;
			}
			if (flag2 == null) {
				return +1;
			}

			int comp1 = ABSNumberUtils.compareIntegers(flag1.getPriority(), flag2.getPriority());
			if (comp1 == 0) {
				comp1 = ABSDateUtils.compareSQLDates(flag1.getTimestamp(), flag2.getTimestamp());
			}
			return comp1;
		}
	}	

	private ArrayList<Flag> filterFlags(List<? extends Flag> flags) {
		ArrayList<Flag> result = new ArrayList<Flag>();
		if (flags == null || showFlagsOptions == null) {
			return result;
		}

		ListIterator<? extends Flag> it = flags.listIterator();
		FlagOptions fo;
		Flag flag;
		int idx;
		int priority = 0;
		boolean firstPrio = true;

		while (it.hasNext()) {
			flag = it.next();
			// indexOf relies on Flag/FlagOptions equality to find the option record for this flag.
			idx = showFlagsOptions.indexOf(flag);
			fo = null;
			if (idx != -1) {
				fo = showFlagsOptions.get(idx);
			}

			// Given sorted input, the first flag's priority marks the leading priority group. Once
			// a different priority is seen, only flags marked show-always pass.
			if (result.isEmpty()) {
				priority = flag.getPriority();
			}

			if (firstPrio && priority != flag.getPriority()) {
				firstPrio = false;
			}

			// Example: priorities [1,1,2] with show-always on the third. All three pass if their
			// options say show; without show-always only the first two pass.
			if (fo != null && fo.isShow() && (firstPrio || (flag.isShowAlways()))) {
				result.add(flag);
			}

			priority = flag.getPriority();
		}
		return result;
	}

}
