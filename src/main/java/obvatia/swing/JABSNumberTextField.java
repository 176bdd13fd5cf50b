package obvatia.swing;

/**
 * Text field for a whole number, optionally positive only and between a minimum and a maximum.
 */
public class JABSNumberTextField extends JABSTextField {

	private static final long serialVersionUID = 1L;
	private boolean positive = false;
	private long minValue = Long.MIN_VALUE;
	private long maxValue = Long.MAX_VALUE;
	private boolean triggerPropertyChangeOnFirstClick = false;
	private boolean clickedSinceFocus = false;

	public JABSNumberTextField() {
		// 9 characters wide.
		this(9);
	}

	public JABSNumberTextField(int noOfChars) {
		super(noOfChars);
		setHorizontalAlignment(RIGHT);
		addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent e) {
				// a number kept within its bounds is written back only when that changes the text: the same text is no edit
				// text that is not a number, such as a lone star, is kept as typed
				long bounded = Math.max(minValue, Math.min(maxValue, getValue()));
				// Example: with bounds 1 to 99, "150" becomes "99" when the focus leaves. Fields
				// in custom controls and empty fields are left alone.
				if (isFilled() && !usedInCustomControl && getText().trim().matches("-?\\d*") && !String.valueOf(bounded).equals(getText())) {
					setValue(bounded);
				}
			}

			@Override
			public void focusGained(java.awt.event.FocusEvent e) {
				// Reset so that the first click after each new focus is told.
				clickedSinceFocus = false;
			}
		});
		addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent e) {
				if (triggerPropertyChangeOnFirstClick && !clickedSinceFocus) {
					clickedSinceFocus = true;
					// The old value is null, so the change is told even when the text is
					// unchanged.
					firePropertyChange("text", null, getText());
				}
			}
		});
	}

	/** The first click after the field gets the focus tells its text as a "text" property change. */
	public void setTriggerPropertyChangeOnFirstClick(boolean trigger) {
		this.triggerPropertyChangeOnFirstClick = trigger;
	}

	@Override
	protected String filterText(String text) {
		StringBuilder accepted = new StringBuilder();
		for (char c : text.toCharArray()) {
			// A minus is kept only when negatives are allowed and it is the first character of an
			// empty field. Pasting "-12-3" into an empty field gives "-123"; anything else keeps
			// digits only.
			if (Character.isDigit(c) || (c == '-' && !positive && getDocument().getLength() == 0 && accepted.length() == 0)) {
				accepted.append(c);
			}
		}
		return accepted.toString();
	}

	/** The number, 0 when the field is empty. */
	public long getValue() {
		String text = getText().trim();
		if (text.isEmpty() || "-".equals(text)) {
			return 0;
		}
		try {
			// A number beyond the long range does not parse and counts as 0.
			return Long.parseLong(text);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	public void setValue(long value) {
		setText(String.valueOf(value));
	}

	public void setPositive(boolean positive) {
		this.positive = positive;
		if (positive) {
			// Turning positive on raises the minimum to at least 0. Turning it off leaves the
			// minimum as it is, and a later setMinValue can set it negative again.
			minValue = Math.max(minValue, 0);
		}
	}

	public boolean isPositive() {
		return positive;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}
}
