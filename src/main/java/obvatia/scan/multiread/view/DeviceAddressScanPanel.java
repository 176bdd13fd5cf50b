/*
 * Shows one device as two labels in a row: its description and its connection state. The panel
 * listens for both connection and sensor events. Each handler queues its label change with
 * SwingUtilities.invokeLater, so events may come from any thread. The status label stays empty
 * until the first connectionStatusChanged call, which the screen also makes once by hand right
 * after registering.
 */
package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.devices.ConnectionStatus;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.scan.multiread.listeners.DeviceConnectionStatusListener;
import obvatia.scan.multiread.listeners.DeviceSensorStateListener;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * One device of a scan screen: its address and its connection state in colour (green connected,
 * orange reconnecting, red otherwise); with sensors shown, a high sensor input is shown in bold.
 */
public class DeviceAddressScanPanel extends JPanel implements DeviceConnectionStatusListener, DeviceSensorStateListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the display text for each connection state, looked up by the constant's name.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
	private final JLabel lblDevice;
	private final JLabel lblStatus = new JLabel();
	/**
	 * This is fixed when the panel is built; when it is false, sensor events change nothing.
	 */
	private final boolean showSensorState;

	public DeviceAddressScanPanel(DTODialogInfo dialogInfo, String deviceInfo, boolean showSensorState) {
		// Lays the labels out left-aligned, 3 pixels apart, with no vertical gap.
		super(new FlowLayout(FlowLayout.LEFT, 3, 0));
		this.showSensorState = showSensorState;
		setOpaque(false);
		lblDevice = new JLabel(deviceInfo);
		// Sets a plain 10-point font, which the status label then copies so both labels match.
		lblDevice.setFont(lblDevice.getFont().deriveFont(Font.PLAIN, 10f));
		lblStatus.setFont(lblDevice.getFont());
		add(lblDevice);
		add(lblStatus);
	}

	@Override
	public void connectionStatusChanged(DeviceConnectionStatusEvent event) {
		ConnectionStatus status = event.getConnectionStatus();
		SwingUtilities.invokeLater(() -> {
			// The text key is the enum constant's name, for example CONNECTED.
			lblStatus.setText(res.getString(status.name()));
			// CONNECTED is dark green, RECONNECTING is orange, and any other state is red.
			lblStatus.setForeground(status == ConnectionStatus.CONNECTED ? new Color(0, 140, 0)
					: status == ConnectionStatus.RECONNECTING ? Color.ORANGE : Color.RED);
		});
	}

	@Override
	public void sensorStateChanged(SensorStateEvent event) {
		if (showSensorState) {
			// Only the style changes: deriveFont(int) keeps the current 10-point size, so the
			// label just switches between bold and plain.
			SwingUtilities.invokeLater(() -> lblDevice.setFont(lblDevice.getFont().deriveFont(event.isHigh() ? Font.BOLD : Font.PLAIN)));
		}
	}
}
