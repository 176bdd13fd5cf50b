/*
 * Lets the operator scan a container, looks it up on the server and fills the owner, type and stay
 * fields, with the tare weight as the default weight; Inscan then sends the container ID and the
 * entered weight. The container from the last good lookup is the state shared between the scan
 * handler and actionInscan. clearContainer resets it and disables Inscan, so Inscan is enabled
 * only while a looked-up container is shown. Each outcome is reported in the message area, with a
 * good or error sound and a matching colour.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Inscan of containers: a scanned container shows its owner and type with its tare weight as weight;
 * Inscan registers the container in with the weight entered.
 */
public class ContainerInscanDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Inscan_Res");
	private JIDCodeFieldNew txtIDCode;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtContainerType;
	private JABSRedisplayField txtStay;
	private JABSRealTextField txtWeight;
	private JABSTextArea txtMessage;
	private JABSButton btnInscan;
	/**
	 * Null whenever no container is loaded; it is set only by a successful lookup in
	 * actionScanPerformed.
	 */
	private transient ContainerScanInfo containerScanInfo;

	/** parentPanel: the screen the dialog was opened from (none from the weighing screens). */
	public ContainerInscanDialog(DTODialogInfo dialogInfo, Frame owner, JPanel parentPanel) {
		// The title comes from a static helper because the superclass call must come first, and
		// the instance field res is not yet initialised at that point.
		super(dialogInfo, owner, title(), true);
		jbInit();
		// Stops the ID code field reading once the window has been closed, for example after the
		// Close button disposes it.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				txtIDCode.stopReading();
			}
		});
		pack();
		setLocationRelativeTo(owner);
	}

	private static String title() {
		return ABSResourceBundle.getBundle("Inscan_Res").getString("titleContainerInscan");
	}

	private void jbInit() {
		txtIDCode = new JIDCodeFieldNew(getDialogInfo());
		// Restricts scan validation to container codes.
		txtIDCode.setShouldValidateOnlyContainers();
		// Each scan is delivered to actionScanPerformed.
		txtIDCode.setScanConsumer(this::actionScanPerformed);
		txtCustomer = new JABSRedisplayField();
		txtContainerType = new JABSRedisplayField();
		txtStay = new JABSRedisplayField();
		txtWeight = new JABSRealTextField(8, 2);
		txtMessage = new JABSTextArea(2, 30);
		txtMessage.setEditable(false);
		txtMessage.setLineWrap(true);

		ABSGridBagPanel fields = new ABSGridBagPanel(getDialogInfo());
		fields.addComponent(new JLabel(res.getString("lblContainer")), 1, 1);
		fields.addFilledComponent(txtIDCode, 1, 2);
		fields.addComponent(new JLabel(res.getString("lblCustomer_Text")), 2, 1);
		fields.addFilledComponent(txtCustomer, 2, 2);
		fields.addComponent(new JLabel(res.getString("lblContainerType")), 3, 1);
		fields.addFilledComponent(txtContainerType, 3, 2);
		fields.addComponent(new JLabel(res.getString("lblStay")), 4, 1);
		fields.addFilledComponent(txtStay, 4, 2);
		fields.addComponent(new JLabel(res.getString("lblWeight")), 5, 1);
		fields.addComponent(txtWeight, 5, 2);
		// The message area spans both columns of row 6 and fills horizontally.
		fields.addFilledComponent(txtMessage, 6, 1, 2, 1, GridBagConstraints.HORIZONTAL);

		btnInscan = new JABSButton(res.getString("btnInscan"));
		// Stays disabled until a scan loads a container.
		btnInscan.setEnabled(false);
		btnInscan.addActionListener(e -> actionInscan());
		JABSButton btnClose = new JABSButton(res.getString("btnClose"));
		btnClose.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnInscan);
		buttons.add(btnClose);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	private void actionScanPerformed(ScanEvent se) {
		// Clearing first means that a failed scan or lookup never leaves the previous container
		// ready for inscan.
		clearContainer();
		if (!se.isScanOk()) {
			showMessage(se.getErrorMessage(), false);
			return;
		}
		try {
			// If the lookup throws, the catch only shows the message, and the fields stay cleared.
			containerScanInfo = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getContainerInfoForScan(se.getIDCode());
			txtCustomer.setText(String.valueOf(containerScanInfo.getOwnerCustomerNumber()), containerScanInfo.getOwnerCustomerName());
			txtContainerType.setText(containerScanInfo.getContainerTypeCode(), containerScanInfo.getContainerTypeDescr());
			txtStay.setText(String.valueOf(containerScanInfo.getStayNr()), containerScanInfo.getStayDescription());
			// The tare weight is a default that the operator may overwrite before pressing Inscan.
			txtWeight.setText(String.valueOf(containerScanInfo.getTareWeight()));
			btnInscan.setEnabled(true);
			// Focus moves to the weight field so the operator can confirm or change it.
			txtWeight.requestFocus();
		} catch (Exception ex) {
			// Falls back to toString when the exception has no message.
			showMessage(ex.getMessage() != null ? ex.getMessage() : ex.toString(), false);
		}
	}

	private void actionInscan() {
		// Guards against a click when no container is loaded.
		if (containerScanInfo == null) {
			return;
		}
		try {
			// The weight is read from the field at the moment of the click, so any edit made after
			// the scan is used.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processContainerInScan(containerScanInfo.getContainerID(), txtWeight.getValue());
			// The ID code must be read before clearContainer sets the container info to null.
			String idCode = containerScanInfo.getContainerIDCode();
			clearContainer();
			txtIDCode.setText("");
			showMessage(res.getString("msgContainerAccepted") + " " + idCode, true);
			txtIDCode.requestFocus();
		} catch (Exception ex) {
			// On failure the container stays loaded, so the operator can try again.
			ExceptionHandler.handle(ex);
		}
	}

	private void clearContainer() {
		containerScanInfo = null;
		btnInscan.setEnabled(false);
		txtCustomer.setText("");
		txtContainerType.setText("");
		txtStay.setText("");
		txtWeight.setText("");
	}

	private void showMessage(String message, boolean ok) {
		SoundPlayer.playSound(ok ? ABSSoundsProvider.getInstance().getGoodScanningSound() : ABSSoundsProvider.getInstance().getErrorScanningSound());
		txtMessage.setBackground(ok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		txtMessage.setText(message);
	}
}
