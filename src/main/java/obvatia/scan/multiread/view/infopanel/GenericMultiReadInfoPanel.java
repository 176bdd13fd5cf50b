package obvatia.scan.multiread.view.infopanel;

import javax.swing.JPanel;

public abstract class GenericMultiReadInfoPanel extends JPanel {
}
