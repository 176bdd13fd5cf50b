package obvatia.swing;

import javax.swing.JPanel;

public class ABSRBBtnGroup extends JPanel {
}
