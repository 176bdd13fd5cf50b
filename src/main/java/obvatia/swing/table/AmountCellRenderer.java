/*
 * Renders table cells as right-aligned numbers, using the default locale's number format with a
 * fixed count of decimals. The super call in getTableCellRendererComponent runs setValue, which
 * produces the text. The text is then replaced for a null value: a red "?" when marking is on,
 * otherwise empty when the renderer is nullable.
 */
package obvatia.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows numbers right aligned with a fixed number of decimals. A null value shows empty, or as a
 * red question mark when asked for.
 */
public class AmountCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private final NumberFormat format = NumberFormat.getNumberInstance();
	private final boolean nullable;
	private boolean markNULLValueWithRedQuestionMark = false;
	private Color foreground; // the foreground set from outside; the red of a null cell does not replace it

	public AmountCellRenderer() {
		this(2, false);
	}

	public AmountCellRenderer(int fractionDigits) {
		this(fractionDigits, false);
	}

	public AmountCellRenderer(boolean nullable) {
		this(2, nullable);
	}

	public AmountCellRenderer(int fractionDigits, boolean nullable) {
		this.nullable = nullable;
		setFractionDigits(fractionDigits);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * Setting the minimum and maximum to the same count fixes the decimals: with 2, the value
	 * 1234.5 shows as 1,234.50 in an English locale.
	 */
	public void setFractionDigits(int fractionDigits) {
		format.setMinimumFractionDigits(fractionDigits);
		format.setMaximumFractionDigits(fractionDigits);
	}

	public void setMarkNULLValueWithRedQuestionMark(boolean mark) {
		markNULLValueWithRedQuestionMark = mark;
	}

	@Override
	public void setForeground(Color c) {
		super.setForeground(c);
		foreground = c;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// DefaultTableCellRenderer keeps whatever super.setForeground gets as its unselected
		// color. Without this reset, the red of one null cell would stay on every later cell this
		// reused component paints.
		super.setForeground(foreground);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(SwingConstants.RIGHT);
		// Marking wins over nullable: with both set, a null cell still shows the red "?".
		if (value == null && markNULLValueWithRedQuestionMark) {
			super.setForeground(Color.red);
			setText("?");
		} else if (value == null && nullable) {
			setText("");
		}
		return this;
	}

	@Override
	protected void setValue(Object value) {
		// Every Number is formatted from its double value.
		if (value instanceof Number number) {
			setText(format.format(number.doubleValue()));
		} else {
			// A null in a renderer that is not nullable shows as zero with the fixed decimals, for
			// example 0.00 with 2 digits. Other objects show their toString unformatted.
			setText(value == null ? (nullable ? "" : format.format(0)) : value.toString());
		}
	}
}
