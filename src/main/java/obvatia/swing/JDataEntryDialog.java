package obvatia.swing;

import javax.swing.JDialog;

public class JDataEntryDialog extends JDialog implements DataEntryFormIC {
}
