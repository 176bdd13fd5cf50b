package obvatia.swing;

import javax.swing.JPanel;
import obvatia.bl.PersistentObject;

public class JDataEntryPanel<T extends PersistentObject> extends JPanel implements DataEntryFormIC {
}
