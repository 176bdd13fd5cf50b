package obvatia.swing;

import javax.swing.JDialog;

public class JABSYearDialog extends JDialog {
}
