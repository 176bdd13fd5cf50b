/*
 * Runs a modal scan dialog that, for each ID code read, looks the item up through the PWB manager,
 * removes it from its client and reprints its label on the printer set in PWBSettings.
 * scanPerformed reports each outcome in the message pane, using the OK or error colour from
 * ABSScanSettings. Closing only hides the dialog, so it can be shown again; actionDestroy shuts
 * down the scan field and disposes of the dialog.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Clears the label of scanned items: each item is taken from its client and a label without client
 * is printed on the workstation's label printer. Stays open for the next item until closed.
 */
public class ClearLabelDlg extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final JIDCodeFieldNew idCodeField;
	private final JTextPane txtMessage = new JTextPane();
	private final ButtonTS btnClose = new ButtonCancel();

	public ClearLabelDlg(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner, true);
		idCodeField = new JIDCodeFieldNew(dialogInfo);
		idCodeField.setScanConsumer(this::scanPerformed);
		txtMessage.setEditable(false);
		txtMessage.setPreferredSize(new Dimension(500, 80));
		btnClose.addActionListener(this);
		JPanel scanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		scanPanel.add(new JLabel(res.getString("IDCode")));
		scanPanel.add(idCodeField);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnClose);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(scanPanel, BorderLayout.NORTH);
		getContentPane().add(txtMessage, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	private void scanPerformed(ScanEvent event) {
		// A scan that the field already rejected keeps its own error message and skips the server
		// lookup.
		boolean ok = event.isScanOk();
		String message = event.getErrorMessage();
		if (ok) {
			try {
				URIScanInfo uri = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getURIForScanID(event.getIDCode(), false);
				// For an unknown code the lookup returns null, and that is shown as an error
				// without clearing anything.
				if (uri == null) {
					ok = false;
					message = res.getString("msgIDNotExists");
				} else {
					clearLabel(uri);
					message = res.getString("msgLabelCleared") + " " + event.getIDCode();
				}
			} catch (Exception ex) {
				// A failure in the lookup, the removal or the printing is logged, and its message
				// is shown in the pane as an error; the dialog stays ready for the next scan.
				ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
				ok = false;
				message = ex.getMessage();
			}
		}
		txtMessage.setBackground(ok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		txtMessage.setText(message);
		// The field is emptied after every scan, successful or not, ready for the next item.
		idCodeField.setText("");
	}

	private void clearLabel(URIScanInfo uri) throws Exception {
		// The removal runs before the reprint, so if it throws, no label is printed.
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).removeURIFromClient(uri.getId());
		IPrintQueue printQueue = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).reprintLabel(uri.getId(),
				PWBSettings.labelPrinter.getID(), -1, -1);
		// The queue's print data is sent directly through the application access helper, with the
		// server name and port, only when the returned queue has a label printer whose
		// generate-print-file value is 1; otherwise nothing more is done here.
		if (printQueue != null && printQueue.getLabelPrinter() != null && printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
			ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(printQueue.getStringBuilderToPrint(),
					printQueue, ProxyAppServer.getInstance().getServerName(), ProxyAppServer.getInstance().getPortNumber());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Close only hides the dialog; the scan field is shut down only by actionDestroy.
		setVisible(false);
	}

	/** Stops reading the scanners and lets go of the window. */
	public void actionDestroy() {
		idCodeField.shutdown();
		dispose();
	}
}
