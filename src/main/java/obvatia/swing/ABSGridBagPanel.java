package obvatia.swing;

import javax.swing.JPanel;

public class ABSGridBagPanel extends JPanel {
}
