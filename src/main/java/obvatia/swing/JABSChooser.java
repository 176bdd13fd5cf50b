package obvatia.swing;

import javax.swing.JPanel;

public class JABSChooser extends JPanel {
}
