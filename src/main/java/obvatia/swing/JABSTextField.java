package obvatia.swing;

import javax.swing.JTextField;

public class JABSTextField extends JTextField implements ABSDataEntryField {
}
