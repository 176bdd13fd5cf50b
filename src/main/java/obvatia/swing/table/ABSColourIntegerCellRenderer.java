/*
 * Only unselected cells holding a Number get a sign colour, judged by longValue. So 0.5 truncates
 * to 0 and gets the zero colour. Selected and non-numeric cells keep the default renderer's
 * colours.
 */
package obvatia.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an integer centred on a background that tells its sign: negative, zero or positive.
 */
public class ABSColourIntegerCellRenderer extends DefaultTableCellRenderer implements IABSColourCellRenderer {

	private static final long serialVersionUID = 1L;
	protected Color negativeColor;
	protected Color zeroColor;
	protected Color positiveColor;
	/**
	 * True while the background holds a sign colour, so that the next call knows to reset it.
	 */
	private boolean signBackground;

	public ABSColourIntegerCellRenderer(Color negativeColor, Color zeroColor, Color positiveColor) {
		this.negativeColor = negativeColor;
		this.zeroColor = zeroColor;
		this.positiveColor = positiveColor;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		if (signBackground) {
			// Null lets the default renderer fall back to the table's background. Without this
			// reset, the last sign colour would remain on the next unselected non-numeric cell.
			setBackground(null);
			signBackground = false;
		}
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected && value instanceof Number number) {
			long n = number.longValue();
			setBackground(n < 0 ? negativeColor : n == 0 ? zeroColor : positiveColor);
			signBackground = true;
		}
		return this;
	}
}
