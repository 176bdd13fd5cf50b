/*
 * Adds colour to the numeric cell renderer: the superclass formats the value, and this class only
 * chooses the text colour.
 */
package obvatia.ts.weighing;

import obvatia.ts.NumberCellRendererTS;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;

/**
 * Net weight cell: the weight in the given format, in red for a credit line.
 */
public class NetWeightCellRenderer extends NumberCellRendererTS {

	private static final long serialVersionUID = 1L;

	public NetWeightCellRenderer(NumberFormat format) {
		super(format);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected cells keep the selection colours. Otherwise the colour is set on every call, so
		// a reused component does not keep the red of an earlier credit cell.
		if (!isSelected) {
			c.setForeground(value instanceof NetWeight netWeight && netWeight.isCredit() ? Color.RED : table.getForeground());
		}
		return c;
	}
}
