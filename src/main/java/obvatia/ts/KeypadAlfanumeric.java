package obvatia.ts;

import javax.swing.JPanel;

public class KeypadAlfanumeric extends JPanel {
}
