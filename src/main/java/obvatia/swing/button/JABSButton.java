package obvatia.swing.button;

import javax.swing.JButton;

public class JABSButton extends JButton {
}
