package obvatia.swing;

import javax.swing.JDialog;

public class JABSAvailableOptions extends JDialog implements DataEntryFormIC {
}
