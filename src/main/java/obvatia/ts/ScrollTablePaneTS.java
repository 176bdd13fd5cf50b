package obvatia.ts;

import obvatia.swing.JABSScrollTablePane;

import java.awt.Dimension;

/**
 * Scroll pane of a touch-screen table, with scroll bars wide enough for a finger.
 */
public class ScrollTablePaneTS extends JABSScrollTablePane {

	private static final long serialVersionUID = 1L;

	public ScrollTablePaneTS(TableTS table) {
		super(table);
		// 40 pixels thick for a finger; the 0 length is left to the layout.
		getVerticalScrollBar().setPreferredSize(new Dimension(40, 0));
		getHorizontalScrollBar().setPreferredSize(new Dimension(0, 40));
	}
}
