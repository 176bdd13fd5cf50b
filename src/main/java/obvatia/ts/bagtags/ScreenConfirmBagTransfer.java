/*
 * Handles bag tag scans on a touch screen. The id code field hands each scan to scanPerformed,
 * which looks the tag up, stores it in the static TSAppBagTransfer.bagTagScanInfo, shows its
 * customer, consumption point, route and bag count, confirms the transfer and prints the returned
 * consignment notes. The panel and message then turn the OK or error colour with a sound, and a
 * one-shot timer restores them and reopens the field after the SCANMESSAGETIME setting. The quit
 * option stops the timer and the field before shutting the application down.
 */
package obvatia.ts.bagtags;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.ActionTS;
import obvatia.ts.ScreenTS;
import obvatia.ts.TSPrintConsignmentNote;
import obvatia.ts.TextFieldTS;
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
import java.util.List;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.Timer;

/**
 * Confirmation screen (id 17) of the bag transfer application: a scanned bag tag confirms the
 * transfer of its bags on the server and the consignment notes it creates are printed.
 */
public class ScreenConfirmBagTransfer extends ScreenTS {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppBagTransfer_Res");

	private final transient TSAppBagTransfer application;
	private final JIDCodeFieldNew idCodeField;
	private final JTextPane txtMessage = new JTextPane();
	private final TextFieldTS txtCustomer = new TextFieldTS();
	private final TextFieldTS txtConsumptionPoint = new TextFieldTS();
	private final TextFieldTS txtRoute = new TextFieldTS();
	private final TextFieldTS txtBags = new TextFieldTS();
	private final ABSGridBagPanel scanPanel;
	/**
	 * Background colour captured before any scan and restored by resetScanDisplay.
	 */
	private final Color savColor;
	private final Timer timer;

	public ScreenConfirmBagTransfer(DTODialogInfo dialogInfo, TSAppBagTransfer application) {
		super(dialogInfo);
		this.application = application;
		setTitle(res.getString("titleConfirmBagTransfer"));
		idCodeField = new JIDCodeFieldNew(dialogInfo);
		idCodeField.setScanConsumer(this::scanPerformed);
		txtMessage.setEnabled(false);
		txtMessage.setPreferredSize(new Dimension(100, 80));

		scanPanel = new ABSGridBagPanel(dialogInfo);
		savColor = scanPanel.getBackground();
		scanPanel.addAnchoredComponent(new JLabel(res.getString("lblBagTag")), 1, 1, GridBagConstraints.WEST);
		scanPanel.addComponent(idCodeField, 1, 2);
		scanPanel.addFilledComponent(txtMessage, 2, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		// Rows 1 and 2 hold the field and the message, so the info rows start at 3: customer 3,
		// consumption point 4, route 5, bags 6; row++ moves on only after both label and field are
		// placed.
		int row = 3;
		for (Object[] line : new Object[][] {{"lblCustomer", txtCustomer}, {"lblConsumptionPoint", txtConsumptionPoint},
				{"lblRoute", txtRoute}, {"lblBags", txtBags}}) {
			TextFieldTS field = (TextFieldTS) line[1];
			field.setEditable(false);
			field.setPreferredSize(ABSGridBagPanel.HUGE_FIELD);
			scanPanel.addAnchoredComponent(new JLabel(res.getString((String) line[0])), row, 1, GridBagConstraints.WEST);
			scanPanel.addAnchoredComponent(field, row++, 2, GridBagConstraints.WEST);
		}
		setLayout(new BorderLayout());
		add(scanPanel, BorderLayout.NORTH);

		// The delay is in milliseconds, as with any javax.swing.Timer; not repeating means each
		// scan resets the display once, and restart postpones the reset when scans follow quickly.
		timer = new Timer(ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME"), e -> resetScanDisplay());
		timer.setRepeats(false);
	}

	/**
	 * Confirms the transfer of the scanned bag tag and prints the consignment notes it created.
	 */
	private void scanPerformed(ScanEvent event) {
		// Locked until the timer's reset so no new scan is typed while this one is handled.
		idCodeField.setEditable(false);
		boolean scanOk = event.isScanOk();
		String message = event.getErrorMessage();
		if (scanOk) {
			try {
				BagTagScanInfo info = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getBagTagScanInfo(event.getIDCode());
				if (info == null) {
					scanOk = false;
					message = res.getString("msgBagTagNotFound");
				} else {
					TSAppBagTransfer.bagTagScanInfo = info;
					showScanInfo(info);
					List<ConsignmentNote> notes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).confirmBagTagTransfer(info);
					// Printing happens only when the server returned notes, but the message still
					// reports the count: two notes give the confirmed text followed by (2), and a
					// null list gives (0).
					if (notes != null && !notes.isEmpty()) {
						TSPrintConsignmentNote.print(getDialogInfo(), notes, -1, info.getCustomerID(), true,
								info.getBagTagPlannedDeliveryDate());
					}
					message = res.getString("msgBagTransferConfirmed") + " (" + (notes == null ? 0 : notes.size()) + ")";
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
				scanOk = false;
				message = ex.getMessage();
			}
		}
		SoundPlayer.playSound(scanOk ? ABSSoundsProvider.getInstance().getGoodScanningSound(false)
				: ABSSoundsProvider.getInstance().getErrorScanningSound(false));
		Color color = scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR;
		scanPanel.setBackground(color);
		txtMessage.setBackground(color);
		txtMessage.setText(message);
		timer.restart();
	}

	private void showScanInfo(BagTagScanInfo info) {
		txtCustomer.setText(info.getCustomerNumber() + " | " + info.getCustomerName());
		txtConsumptionPoint.setText(info.getDipNr() + " | " + info.getDipDescription());
		// A route number of -1 leaves the route field empty instead of showing -1.
		txtRoute.setText(info.getRouteNumber() == -1 ? "" : info.getRouteNumber() + " | " + info.getRouteDesc());
		txtBags.setText(String.valueOf(info.getTotalBags()));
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
		// Resets to the idle display with an empty, editable, focused field.
		resetScanDisplay();
	}

	@Override
	public Action getActionOption(int optionNumber) {
		// Only option 6 exists; every other option slot gets no action.
		if (optionNumber != 6) {
			return null;
		}
		return new ActionTS(getDialogInfo(), "F9 " + res.getString("btnQuit"), KeyEvent.VK_F9, "/obvatia/ts/icons/Cancel.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The timer is stopped first so no pending reset runs on the field after it is
				// shut down.
				stopTimer();
				idCodeField.shutdown();
				application.shutDown();
			}
		};
	}
}
