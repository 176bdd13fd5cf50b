package obvatia.ts.newts;

import javax.swing.JPanel;

public class KeypadNewTS extends JPanel {
}
