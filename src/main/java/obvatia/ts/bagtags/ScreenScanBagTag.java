/*
 * Drives the bag tag sort scan: each scan from the id code field is looked up, registered with
 * processScanBagTag, and its details and scanned-bag count are shown. currentInfo and scannedBags
 * keep the last tag between scans. When the count reaches the total and the soil is not yet
 * processed, showSoilCount puts the tag into the static TSAppBagTagSortScan.bagTagScanInfo and
 * switches screens. A one-shot timer restores the colours and reopens the field after each scan,
 * setInitialMode clears all state, and quit reports an unfinished tag before shutting the
 * application down.
 */
package obvatia.ts.bagtags;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.bl.scan.IScanMgr;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.ActionTS;
import obvatia.ts.ScreenTS;
import obvatia.ts.TextFieldTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.Timer;

/**
 * Scan screen (id 16) of the bag tag sort scan: each scanned bag tag is registered on the server.
 * Once all bags of the tag are scanned the scan info is handed to the soil count screen (id 17),
 * unless its soil was already processed. Quit reports the bags scanned so far.
 */
public class ScreenScanBagTag extends ScreenTS {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppBagTagSortScan_Res");

	private final JIDCodeFieldNew idCodeField;
	private final JTextPane txtMessage = new JTextPane();
	private final TextFieldTS txtCustomer = new TextFieldTS();
	private final TextFieldTS txtDepartment = new TextFieldTS();
	private final TextFieldTS txtConsumptionPoint = new TextFieldTS();
	private final TextFieldTS txtRoute = new TextFieldTS();
	private final TextFieldTS txtBags = new TextFieldTS();
	private final ABSGridBagPanel scanPanel;
	private final Color savColor;
	/** Resets the scan colours and reopens the field after the message time. */
	private final Timer timer;

	/**
	 * The last registered tag and its count of scanned bags; read by showSoilCount and quit, and
	 * cleared by setInitialMode.
	 */
	private transient BagTagScanInfo currentInfo;
	private int scannedBags;

	public ScreenScanBagTag(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleScanBagTag"));
		idCodeField = new JIDCodeFieldNew(dialogInfo);
		idCodeField.setScanConsumer(this::scanPerformed);
		txtMessage.setEnabled(false);
		txtMessage.setPreferredSize(new Dimension(100, 80));
		for (TextFieldTS field : new TextFieldTS[] {txtCustomer, txtDepartment, txtConsumptionPoint, txtRoute, txtBags}) {
			field.setEditable(false);
			field.setPreferredSize(ABSGridBagPanel.HUGE_FIELD);
		}

		scanPanel = new ABSGridBagPanel(dialogInfo);
		savColor = scanPanel.getBackground();
		scanPanel.addAnchoredComponent(new JLabel(res.getString("lblBagTag")), 1, 1, GridBagConstraints.WEST);
		scanPanel.addComponent(idCodeField, 1, 2);
		scanPanel.addFilledComponent(txtMessage, 2, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		addInfoRow(scanPanel, 3, "lblCustomer", txtCustomer);
		addInfoRow(scanPanel, 4, "lblDepartment", txtDepartment);
		addInfoRow(scanPanel, 5, "lblConsumptionPoint", txtConsumptionPoint);
		addInfoRow(scanPanel, 6, "lblRoute", txtRoute);
		addInfoRow(scanPanel, 7, "lblBags", txtBags);
		setLayout(new BorderLayout());
		add(scanPanel, BorderLayout.NORTH);

		timer = new Timer(ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME"), e -> resetScanDisplay());
		timer.setRepeats(false);
	}

	private void addInfoRow(ABSGridBagPanel panel, int row, String labelKey, TextFieldTS field) {
		panel.addAnchoredComponent(new JLabel(res.getString(labelKey)), row, 1, GridBagConstraints.WEST);
		panel.addAnchoredComponent(field, row, 2, GridBagConstraints.WEST);
	}

	/**
	 * Registers the scanned bag tag and moves to the soil count screen when the tag is complete.
	 */
	private void scanPerformed(ScanEvent event) {
		// Locked until resetScanDisplay so no new scan starts while this one is handled.
		idCodeField.setEditable(false);
		boolean scanOk = event.isScanOk();
		String message = event.getErrorMessage();
		if (scanOk) {
			try {
				IScanMgr scanMgr = ProxyAppServer.getInstance().getScanMgr(getDialogInfo());
				BagTagScanInfo info = scanMgr.getBagTagScanInfo(event.getIDCode());
				if (info == null) {
					scanOk = false;
					message = res.getString("msgBagTagNotFound");
				} else {
					// Cleared first so the message read back afterwards is only what showScanInfo
					// wrote: the soil-already-processed text, or the cleared text otherwise.
					txtMessage.setText(null);
					// The info returned by processScanBagTag, not the one looked up, is what gets
					// stored and shown.
					showScanInfo(scanMgr.processScanBagTag(info), scanMgr);
					message = txtMessage.getText();
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
				scanOk = false;
				message = ex.getMessage();
			}
		}
		// These steps run even when showScanInfo switched to the soil count screen, so this panel
		// is coloured and the timer restarted behind it.
		SoundPlayer.playSound(scanOk ? ABSSoundsProvider.getInstance().getGoodScanningSound(false)
				: ABSSoundsProvider.getInstance().getErrorScanningSound(false));
		Color color = scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR;
		scanPanel.setBackground(color);
		txtMessage.setBackground(color);
		txtMessage.setText(message);
		timer.restart();
	}

	private void showScanInfo(BagTagScanInfo info, IScanMgr scanMgr) throws Exception {
		currentInfo = info;
		// The count comes from the server for this tag, not from counting scans on this screen.
		scannedBags = scanMgr.getNumberOfScannedBags(info.getTotalBags(), info.getId());
		txtCustomer.setText(info.getCustomerNumber() + " | " + info.getCustomerName());
		txtDepartment.setText(info.getDepartmentNumber() + " | " + info.getDepartmentDescription());
		txtConsumptionPoint.setText(info.getDipNr() + " | " + info.getDipDescription());
		txtRoute.setText(info.getRouteNumber() == -1 ? "" : info.getRouteNumber() + " | " + info.getRouteDesc());
		txtBags.setText(scannedBags + " / " + info.getTotalBags());
		// Incomplete tags stay on this screen; e.g. 3 of 5 bags shows 3 / 5 and returns.
		if (scannedBags < info.getTotalBags()) {
			return;
		}
		// A complete tag whose soil was already processed only gets a message and does not switch
		// screens.
		if (scanMgr.areProcessedSoilForBagTag(info.getTotalBags(), info.getId())) {
			txtMessage.setText(res.getString("msgSoilAlreadyProcessed"));
			return;
		}
		showSoilCount();
	}

	private void showSoilCount() {
		// Without a registered tag, e.g. F5 before any scan, nothing happens.
		if (currentInfo == null) {
			return;
		}
		TSAppBagTagSortScan.bagTagScanInfo = currentInfo;
		// The timer is stopped and the display reset before switching, so the field is open again
		// when this screen returns.
		stopTimer();
		resetScanDisplay();
		getTSParent().showScreen(PWBSettings.SCREEN_BAGTAGS_SOILCOUNT_BAG_CONTENTS);
	}

	private void resetScanDisplay() {
		scanPanel.setBackground(savColor);
		txtMessage.setBackground(savColor);
		idCodeField.setText("");
		idCodeField.setEditable(true);
		idCodeField.requestFocusInWindow();
	}

	/**
	 * Stops the pending display reset, e.g. when the application window is disposed.
	 */
	public void stopTimer() {
		timer.stop();
	}

	@Override
	public void setInitialMode() {
		currentInfo = null;
		scannedBags = 0;
		// The static handover to the soil count screen is cleared too, so that screen cannot see a
		// tag from an earlier scan.
		TSAppBagTagSortScan.bagTagScanInfo = null;
		for (TextFieldTS field : new TextFieldTS[] {txtCustomer, txtDepartment, txtConsumptionPoint, txtRoute, txtBags}) {
			field.setText("");
		}
		txtMessage.setText(null);
		resetScanDisplay();
	}

	@Override
	public Action getActionOption(int optionNumber) {
		if (optionNumber == 1) {
			// Option 1 lets the user move to the soil count before all bags are scanned, as long
			// as a tag was registered.
			return new ActionTS(getDialogInfo(), "F5 " + res.getString("btnSoilCount"), KeyEvent.VK_F5, "/obvatia/ts/icons/soilcountentry.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					showSoilCount();
				}
			};
		}
		if (optionNumber == 6) {
			return new ActionTS(getDialogInfo(), "F9 " + res.getString("btnQuit"), KeyEvent.VK_F9, "/obvatia/ts/icons/Cancel.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					quit();
				}
			};
		}
		return null;
	}

	/**
	 * Reports an incomplete bag tag with the bags scanned so far and closes the application.
	 */
	private void quit() {
		try {
			// Only an unfinished tag is reported, with the server count of scanned bags; a
			// complete tag or no tag sends nothing.
			if (currentInfo != null && scannedBags < currentInfo.getTotalBags()) {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).quitScanBagTag(currentInfo.getId(), scannedBags);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// A failed report is handled but does not stop the shutdown.
		stopTimer();
		idCodeField.shutdown();
		getTSParent().shutDown();
	}
}
