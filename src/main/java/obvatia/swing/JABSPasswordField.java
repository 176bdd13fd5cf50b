package obvatia.swing;

import javax.swing.JPasswordField;

public class JABSPasswordField extends JPasswordField implements ABSDataEntryField {
}
