package obvatia.ts;

import javax.swing.JTextField;

public class TextFieldTS extends JTextField {
}
