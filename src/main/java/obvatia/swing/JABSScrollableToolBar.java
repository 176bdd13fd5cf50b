package obvatia.swing;

import javax.swing.JPanel;

public class JABSScrollableToolBar extends JPanel {
}
