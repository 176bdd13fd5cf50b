package obvatia.scan.multiread.view;

import javax.swing.JPanel;

public abstract class GeneralMultiReadPanel extends JPanel {
}
