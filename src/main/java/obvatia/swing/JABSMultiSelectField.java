package obvatia.swing;

import javax.swing.JPanel;
import obvatia.bl.PersistentObject;

public class JABSMultiSelectField<T extends PersistentObject> extends JPanel {
}
