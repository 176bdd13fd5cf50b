package obvatia.swing;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Read-only field that shows a decimal number with a number of fraction digits.
 */
public class JABSRealRedisplayField extends JABSRedisplayField {

	private static final long serialVersionUID = 1L;
	/**
	 * Locale number format with grouping on; getValue parses with this same format, so text
	 * written by setValue reads back as the same number.
	 */
	private final NumberFormat format = NumberFormat.getNumberInstance();
	private boolean notNull = false;

	public JABSRealRedisplayField() {
		this(12, 2);
	}

	public JABSRealRedisplayField(int noOfChars, int fractionDigits) {
		super();
		setColumns(noOfChars);
		setFractionDigits(fractionDigits);
		setHorizontalAlignment(RIGHT);
	}

	public void setFractionDigits(int fractionDigits) {
		// Minimum and maximum are the same, so the field always shows exactly that many digits:
		// with 2, the value 3.5 shows as 3.50 and 1.234 as 1.23.
		format.setMinimumFractionDigits(fractionDigits);
		format.setMaximumFractionDigits(fractionDigits);
	}

	public void setValue(double value) {
		setText(format.format(value));
	}

	/** The shown number, 0 when empty. */
	public double getValue() {
		try {
			// Text that does not parse reads as 0, the same as an empty field.
			return getText().isBlank() ? 0 : format.parse(getText().trim()).doubleValue();
		} catch (ParseException ex) {
			return 0;
		}
	}

	/** Whether the value is required (shown as such by the form). */
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isNotNull() {
		return notNull;
	}
}
