package obvatia.ts;

import obvatia.swing.JABSTable;
import obvatia.swing.table.IABSTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Touch-screen table: large rows, one row selected at a time with one of its cells (the selected
 * column) shown in its own colours.
 */
public class TableTS extends JABSTable {

	private static final long serialVersionUID = 1L;

	private Color selColBackground = TSSettings.TABLE_SEL_COL_BKCOLOR;
	private Color selColForeground = TSSettings.TABLE_SEL_COL_COLOR;

	public TableTS(IABSTableModel model, TableColumnModel columnModel) {
		super(model, columnModel);
		setFont(TSSettings.TABLE_FONT);
		setRowHeight(32);
		getTableHeader().setFont(TSSettings.TABLE_HEADER_FONT);
		setRowSelectionAllowed(true);
		// With row and column selection both on, one cell is selected, and prepareRenderer paints
		// it in the selected-column colours.
		setColumnSelectionAllowed(true);
	}

	public void setSelColBackground(Color selColBackground) {
		this.selColBackground = selColBackground;
	}

	public void setSelColForeground(Color selColForeground) {
		this.selColForeground = selColForeground;
	}

	/**
	 * The selected row in the selection colours, its selected cell in the selected-column colours.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// The selected cell is tested first so its colours win over the row colours; other cells
		// keep the renderer's colours.
		if (isCellSelected(row, column)) {
			c.setBackground(selColBackground);
			c.setForeground(selColForeground);
		} else if (isRowSelected(row)) {
			c.setBackground(getSelectionBackground());
			c.setForeground(getSelectionForeground());
		}
		return c;
	}

	/** The view index of the column with this header, or -1. */
	public int getColumnIndex(String headerName) {
		for (int i = 0; i < getColumnCount(); i++) {
			Object header = getColumnModel().getColumn(i).getHeaderValue();
			if (header != null && header.toString().equals(headerName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Scrolls one visible page up or down and selects the first row of the new page (keeping the
	 * selected column).
	 */
	public void scrollOnePage(boolean up) {
		Rectangle visible = getVisibleRect();
		// Going up stops at the top. Example: visible y 640 and height 320 give y 320 up and 960
		// down.
		int y = up ? Math.max(0, visible.y - visible.height) : visible.y + visible.height;
		scrollRectToVisible(new Rectangle(visible.x, y, visible.width, visible.height));
		// The point is clamped to the table's last pixel, so a page past the end selects the last
		// row rather than none.
		int row = rowAtPoint(new java.awt.Point(visible.x, Math.min(y, Math.max(0, getHeight() - 1))));
		if (row >= 0) {
			// The column is read before the row selection changes and then restored, so the
			// selected cell keeps its column.
			int column = getSelectedColumn();
			setRowSelectionInterval(row, row);
			if (column >= 0) {
				setColumnSelectionInterval(column, column);
			}
		}
	}
}
