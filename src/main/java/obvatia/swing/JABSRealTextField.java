package obvatia.swing;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Text field for a decimal number with a number of fraction digits, optionally positive only and
 * between a minimum and a maximum. It shows the number formatted when it loses the focus.
 */
public class JABSRealTextField extends JABSTextField {

	private static final long serialVersionUID = 1L;
	/**
	 * Separator of the default locale; filterText turns a typed '.' into it.
	 */
	private final char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
	private final NumberFormat format = NumberFormat.getNumberInstance();
	private int fractionDigits;
	private boolean fixedFractionDigits = true;
	private boolean positive = false;
	/**
	 * -Double.MAX_VALUE is the lowest double; Double.MIN_VALUE would be the smallest positive one.
	 */
	private double minValue = -Double.MAX_VALUE;
	private double maxValue = Double.MAX_VALUE;
	private Color backgroundColorOverride;

	public JABSRealTextField() {
		this(12, 2);
	}

	public JABSRealTextField(int noOfChars) {
		this(noOfChars, 2);
	}

	public JABSRealTextField(int noOfChars, int fractionDigits) {
		super(noOfChars);
		// Without grouping, the formatted text holds only digits, the separator and a minus, which
		// filterText accepts when it is typed again.
		format.setGroupingUsed(false);
		setFractionDigits(fractionDigits);
		setHorizontalAlignment(RIGHT);
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// the number within its bounds, formatted, is written back only when that changes the text: the same text is no edit
				double bounded = Math.max(minValue, Math.min(maxValue, getValue()));
				if (isFilled() && !usedInCustomControl && !format.format(bounded).equals(getText())) {
					setValue(bounded);
				}
			}
		});
	}

	/** A field that starts with this value. */
	public JABSRealTextField(double value, int fractionDigits) {
		this(value, 15, fractionDigits);
	}

	public JABSRealTextField(double value, int noOfChars, int fractionDigits) {
		this(noOfChars, fractionDigits);
		setValue(value);
	}

	@Override
	protected String filterText(String text) {
		StringBuilder accepted = new StringBuilder();
		String current = getText();
		// Only one separator is allowed, counting the field's text and what is already accepted,
		// and none when there are 0 fraction digits. A minus is allowed only as the first
		// character of an empty field that is not positive-only. Typing 1.2.3 into an empty field
		// with 2 digits gives 1.23 where '.' is the separator. Extra fraction digits are rounded
		// when the field loses the focus.
		for (char c : text.replace('.', separator).toCharArray()) {
			boolean hasSeparator = current.indexOf(separator) >= 0 || accepted.indexOf(String.valueOf(separator)) >= 0;
			if (Character.isDigit(c) || (c == separator && !hasSeparator && fractionDigits > 0)
					|| (c == '-' && !positive && current.isEmpty() && accepted.length() == 0)) {
				accepted.append(c);
			}
		}
		return accepted.toString();
	}

	public void setFractionDigits(int fractionDigits) {
		this.fractionDigits = fractionDigits;
		format.setMaximumFractionDigits(fractionDigits);
		// With non-fixed digits, trailing zeros are dropped: with 2 digits, 3.5 shows as 3.5 and 3
		// as 3.
		format.setMinimumFractionDigits(fixedFractionDigits ? fractionDigits : 0);
	}

	public int getFractionDigits() {
		return fractionDigits;
	}

	/** Whether the number always shows all its fraction digits. */
	public void useFixedFractionDigits(boolean fixed) {
		this.fixedFractionDigits = fixed;
		// Reapplied so that the minimum fraction digits follow the new setting.
		setFractionDigits(fractionDigits);
	}

	/** The number, 0 when the field is empty. */
	public double getValue() {
		String text = getText().trim();
		// A lone minus is the only start of a negative number that the filter lets through, so it
		// reads as 0 rather than failing to parse.
		if (text.isEmpty() || "-".equals(text)) {
			return 0;
		}
		try {
			return format.parse(text).doubleValue();
		} catch (ParseException ex) {
			return 0;
		}
	}

	public long getLongValue() {
		// Math.round rounds half up: 2.5 gives 3 and -2.5 gives -2.
		return Math.round(getValue());
	}

	public void setValue(double value) {
		setText(format.format(value));
	}

	public void setValue(Double value) {
		if (value == null) {
			clearField();
		} else {
			setValue(value.doubleValue());
		}
	}

	public void setPositive(boolean positive) {
		this.positive = positive;
		if (positive) {
			// The minimum is only raised, never lowered: turning positive off later leaves it at 0
			// until setMinValue changes it.
			minValue = Math.max(minValue, 0);
		}
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	/** Background that the field keeps whatever its state. */
	public void setBackgroundColorOverride(Color color) {
		this.backgroundColorOverride = color;
		if (color != null) {
			// setBackground puts the override in place of the color it is given.
			setBackground(color);
		}
	}

	@Override
	public void setBackground(Color color) {
		// While an override is set, it replaces every color passed in, whoever calls this. A null
		// override lets the color through.
		super.setBackground(backgroundColorOverride != null ? backgroundColorOverride : color);
	}
}
