package obvatia.swing;

import javax.swing.JScrollPane;

/**
 * Scroll pane of a JABSTable.
 */
public class JABSScrollTablePane extends JScrollPane {

	private static final long serialVersionUID = 1L;
	private final JABSTable table;

	public JABSScrollTablePane(JABSTable table) {
		super(table);
		this.table = table;
	}

	public JABSTable getTable() {
		return table;
	}
}
