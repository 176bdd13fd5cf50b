package obvatia.ts.UI;

import javax.swing.JButton;

public class ButtonTSUI extends JButton {
}
