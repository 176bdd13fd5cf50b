package obvatia.swing;

import javax.swing.JComboBox;

public class JABSComboBox extends JComboBox {
}
