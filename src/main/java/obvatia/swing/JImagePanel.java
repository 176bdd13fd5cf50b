package obvatia.swing;

import javax.swing.JPanel;

public class JImagePanel extends JPanel {
}
