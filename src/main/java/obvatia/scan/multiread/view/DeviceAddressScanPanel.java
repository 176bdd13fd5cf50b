package obvatia.scan.multiread.view;

import javax.swing.JPanel;

public class DeviceAddressScanPanel extends JPanel {
}
