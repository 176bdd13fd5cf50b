package obvatia.swing;

import javax.swing.JDialog;

public class JABSSearchDialog extends JDialog {
}
