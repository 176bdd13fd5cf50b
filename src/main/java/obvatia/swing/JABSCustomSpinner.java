package obvatia.swing;

import javax.swing.JSpinner;

public class JABSCustomSpinner extends JSpinner {
}
