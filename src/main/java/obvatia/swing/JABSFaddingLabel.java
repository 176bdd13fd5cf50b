package obvatia.swing;

import javax.swing.JLabel;

public class JABSFaddingLabel extends JLabel {
}
