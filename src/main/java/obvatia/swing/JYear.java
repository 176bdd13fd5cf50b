package obvatia.swing;

import javax.swing.JPanel;

public class JYear extends JPanel {
}
