package obvatia.ts.UI;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

public abstract class JTablePanelUI extends JPanel implements ListSelectionListener {
}
