/*
 * Shows numeric cells right aligned in scientific notation with at most three fraction digits, and
 * shows other values as their text.
 */
package obvatia.swing.table;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows numbers in scientific notation, right aligned.
 */
public class ScientificNumberCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private final DecimalFormat format = new DecimalFormat("0.###E0");

	public ScientificNumberCellRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	protected void setValue(Object value) {
		// Numbers are formatted through doubleValue, so 1500 shows as 1.5E3; null gives an empty
		// cell.
		setText(value instanceof Number number ? format.format(number.doubleValue()) : value == null ? "" : value.toString());
	}
}
