package obvatia.swing;

import javax.swing.JScrollPane;

public class JABSScrollTablePane extends JScrollPane {
}
