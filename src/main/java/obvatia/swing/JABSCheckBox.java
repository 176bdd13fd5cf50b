package obvatia.swing;

import javax.swing.JCheckBox;

public class JABSCheckBox extends JCheckBox implements ABSDataEntryField {
}
