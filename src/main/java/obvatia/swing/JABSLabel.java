package obvatia.swing;

import javax.swing.JLabel;

public class JABSLabel extends JLabel {
}
