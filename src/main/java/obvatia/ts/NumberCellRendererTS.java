/*
 * Renders table cells right-aligned, formatting Number values with the given NumberFormat and
 * showing any other value by its toString.
 */
package obvatia.ts;

import java.text.NumberFormat;

/**
 * Right-aligned cell renderer that shows numbers in the given format.
 */
public class NumberCellRendererTS extends TableCellRendererTS {

	private static final long serialVersionUID = 1L;

	private final NumberFormat format;

	public NumberCellRendererTS(NumberFormat format) {
		this.format = format;
		setHorizontalAlignment(RIGHT);
	}

	@Override
	protected void setValue(Object value) {
		// Null becomes an empty cell; a non-number value, such as a String, is shown unformatted.
		setText(value instanceof Number number ? format.format(number) : (value == null ? "" : value.toString()));
	}
}
