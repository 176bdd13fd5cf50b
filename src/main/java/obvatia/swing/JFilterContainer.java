package obvatia.swing;

import javax.swing.JPanel;

public class JFilterContainer extends JPanel {
}
