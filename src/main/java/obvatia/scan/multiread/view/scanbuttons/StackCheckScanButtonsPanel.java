package obvatia.scan.multiread.view.scanbuttons;

import javax.swing.JPanel;

public class StackCheckScanButtonsPanel extends JPanel {
}
