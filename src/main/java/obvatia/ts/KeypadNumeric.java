package obvatia.ts;

import javax.swing.JPanel;

public class KeypadNumeric extends JPanel {
}
