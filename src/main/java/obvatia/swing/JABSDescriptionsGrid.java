package obvatia.swing;

import javax.swing.JPanel;

public class JABSDescriptionsGrid extends JPanel {
}
