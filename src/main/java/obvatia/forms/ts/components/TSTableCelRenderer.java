/*
 * Cell renderer for the touch-screen grids. It turns date values into text in the default date
 * format and gives each cell the large touch-screen font.
 */
package obvatia.forms.ts.components;

import obvatia.forms.ts.TSUtils;
import obvatia.util.ABSDateUtils;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell of a touch screen grid: large font, dates in the default date format.
 */
public class TSTableCelRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Any java.util.Date, including java.sql.Date, is formatted into a string before the base
		// renderer sees it. Other values, null included, pass through unchanged.
		Object shown = value instanceof Date date ? ABSDateUtils.getDefaultDateFormat().format(date) : value;
		Component c = super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
		c.setFont(TSUtils.LABEL_PREFFERED_FONT);
		return c;
	}
}
