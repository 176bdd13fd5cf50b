package obvatia.swing;

import java.awt.Dimension;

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

	/** A form that gives the grid a field size (one field high) still leaves room for the header and a few rows, as JABSTablePanel does. */
	@Override
	public void setPreferredSize(Dimension size) {
		// A null size passes through unchanged, which clears the preferred size.
		if (size != null) {
			int header = table.getTableHeader() == null ? 0 : table.getTableHeader().getPreferredSize().height;
			// The width is kept. With a 20 px header and 16 px rows, the height is at least 100.
			size = new Dimension(size.width, Math.max(size.height, header + 5 * table.getRowHeight()));
		}
		super.setPreferredSize(size);
	}
}
