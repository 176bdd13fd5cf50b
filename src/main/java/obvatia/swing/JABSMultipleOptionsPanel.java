package obvatia.swing;

import javax.swing.JPanel;

public class JABSMultipleOptionsPanel extends JPanel {
}
