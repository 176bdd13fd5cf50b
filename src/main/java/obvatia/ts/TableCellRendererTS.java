/*
 * Replaces the default renderer's font with the large table font on every cell it paints, leaving
 * text and colours to DefaultTableCellRenderer.
 */
package obvatia.ts;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the touch-screen tables (large font).
 */
public class TableCellRendererTS extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set after the super call, because DefaultTableCellRenderer resets the font to the
		// table's font on each call.
		c.setFont(TSSettings.TABLE_FONT);
		return c;
	}
}
