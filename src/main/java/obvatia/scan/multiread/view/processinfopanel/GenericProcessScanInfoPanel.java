package obvatia.scan.multiread.view.processinfopanel;

import javax.swing.JPanel;

public abstract class GenericProcessScanInfoPanel extends JPanel {
}
