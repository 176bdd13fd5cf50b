package obvatia.swing;

import javax.swing.JPanel;
import obvatia.bl.PersistentObject;

public class JABSPresentationObjectGeneric<T extends PersistentObject> extends JPanel {
}
