package obvatia.swing;

import javax.swing.JPanel;

public class JABSTablePanel extends JPanel {
}
