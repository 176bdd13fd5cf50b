/*
 * Renders table cells with the default Swing renderer and then sets the large text font on the
 * component it returns. The alignment is fixed when the renderer is built and is left when none is
 * given.
 */
package obvatia.ts.newts;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the new-style touch-screen tables (large font, given alignment).
 */
public class TableCellRendererTSnewTS extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public TableCellRendererTSnewTS() {
		this(SwingConstants.LEFT);
	}

	public TableCellRendererTSnewTS(int horizontalAlignment) {
		setHorizontalAlignment(horizontalAlignment);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The default renderer returns the same component for every cell, so the font is set again
		// on each call.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		c.setFont(TSSettingsNewTS.FONT_TEXT);
		return c;
	}
}
