package obvatia.ts.stockroomshipping;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WorkstationPLCConfig;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.ButtonCancelUI;
import obvatia.ts.UI.ButtonOkUI;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Asks to put the shipped work order on the rail of its depot (the rail's relay lights through the
 * workstation's PLC, and its sound plays). The work order is processed when the operator confirms,
 * or when the PLC reports the rail confirmed; cancelling rejects it.
 * The PLC's own protocol is not part of this code; a plain line protocol stands in for it: "ON
 * &lt;relay&gt;" lights the relay, the PLC answers "CONFIRM &lt;relay&gt;" when the rail is confirmed,
 * "OFF &lt;relay&gt;" switches it off.
 */
public class JStockroomShippingConfirmRail extends JBasePopUpDialogNewTS {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle resShipping = ABSResourceBundle.getBundle("StockroomShipping_Res");
	private final JLabel lblRail = new JLabel(" ", SwingConstants.CENTER);
	private final ButtonOkUI btnOk = new ButtonOkUI(1);
	private final ButtonCancelUI btnCancel = new ButtonCancelUI();
	private transient WorkstationPLCConfig plcRail;
	private transient Socket plcSocket;
	/**
	 * Written by the PLC thread and read on the event thread.
	 */
	private volatile boolean processWorkOrder;

	public JStockroomShippingConfirmRail(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent);
		lblRail.setFont(TSSettingsUI.TITLE_FONT);
		btnOk.addActionListener(this);
		// Enabled only when the PLC cannot confirm (actionProcessWO).
		btnOk.setEnabled(false);
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		JPanel content = new JPanel(new BorderLayout(10, 10));
		content.add(lblRail, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContent(content);
	}

	/** Sized to its rail text (the screen packs it after setPLCRail), then centred on the screen it asks for. */
	@Override
	public void pack() {
		// The size must be known before centring.
		super.pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public String getDialogTitle() {
		return resShipping.getString("titleConfirmRail");
	}

	/** The rail (depot and relay) of the work order; its sound is played. */
	public void setPLCRail(WorkstationPLCConfig plcRail) {
		this.plcRail = plcRail;
		lblRail.setText(plcRail == null || plcRail.getDepot() == null ? resShipping.getString("msgNoRail")
				: resShipping.getString("msgPutOnRail") + " " + plcRail.getDepot().getCode() + " - " + plcRail.getDepot().getDescription());
		if (plcRail != null && plcRail.getSound() != null) {
			SoundPlayer.playSound(plcRail.getSound());
		}
	}

	/**
	 * Lights the rail's relay on the workstation's PLC and waits until the PLC reports the rail
	 * confirmed; then the work order is processed and the dialog closes. Runs outside the event
	 * thread.
	 */
	public void openPLCConnection() {
		if (plcRail == null) {
			return;
		}
		int relay = plcRail.getRelaisNumber();
		try (Socket socket = new Socket(ABSSettings.getWorkstationSettings().getPlcIPAddress(), ABSSettings.getWorkstationSettings().getPlcPortNumber());
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.US_ASCII);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII))) {
			// Kept so that closing the dialog on the event thread can close the socket; readLine
			// then fails and this loop ends.
			plcSocket = socket;
			// "\r\n" is written explicitly, so the line end does not depend on the platform as
			// println's would.
			out.print("ON " + relay + "\r\n");
			out.flush();
			String answer;
			while ((answer = in.readLine()) != null) {
				// Only this relay's answer counts, spaces and case aside: for relay 3 " confirm 3"
				// matches, "CONFIRM 30" does not; other lines are skipped.
				if (answer.trim().equalsIgnoreCase("CONFIRM " + relay)) {
					out.print("OFF " + relay + "\r\n");
					out.flush();
					// Set before dispose is queued, so whoever reads it after the dialog closed
					// sees true.
					processWorkOrder = true;
					SwingUtilities.invokeLater(this::dispose);
					return;
				}
			}
			// After OK or cancel the dialog is gone and nothing more happens.
			if (isDisplayable()) {
				// the PLC closed without confirming: the operator confirms
				actionProcessWO();
			}
		} catch (Exception ex) {
			if (isDisplayable()) {
				// without the PLC the operator confirms
				ExceptionHandler.handleWithLogOnly(ex, "PLC rail confirmation");
				actionProcessWO();
			}
		} finally {
			// So a later close does not touch the closed socket.
			plcSocket = null;
		}
	}

	/** Without a PLC the operator confirms the rail: OK processes the work order. */
	public void actionProcessWO() {
		SwingUtilities.invokeLater(() -> btnOk.setEnabled(true));
	}

	/** Whether the work order is to be processed (the rail was confirmed). */
	public boolean isProcessWorkOrder() {
		return processWorkOrder;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Cancel (any other source) rejects the work order.
		processWorkOrder = e.getSource() == btnOk;
		closePLCConnection();
		dispose();
	}

	private void closePLCConnection() {
		Socket socket = plcSocket;
		if (socket != null) {
			try {
				// Switching off is tried first and its failure only logged, so the socket is still
				// closed.
				socket.getOutputStream().write(("OFF " + plcRail.getRelaisNumber() + "\r\n").getBytes(StandardCharsets.US_ASCII));
				socket.getOutputStream().flush();
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, "PLC rail confirmation");
			}
			try {
				socket.close();
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, "PLC rail confirmation");
			}
		}
	}
}
