package obvatia.swing;

import javax.swing.JPanel;

public class JFlexComponent extends JPanel {
}
