package obvatia.swing;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

/**
 * Spinner for a whole number between a minimum and a maximum; unless it is required, it may also be
 * empty (value null).
 */
public class JABSSpinField extends JSpinner implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	private final NullableNumberModel numberModel;
	private Color notNullColor = UIManager.getColor("ABSDataEntryField.notNullColor");
	private String notNullText;
	private boolean notNull = false;
	private String fieldName;
	private String helpText;

	public JABSSpinField() {
		this(new NullableNumberModel());
	}

	private JABSSpinField(NullableNumberModel model) {
		super(model);
		this.numberModel = model;
		// whole numbers as they are typed, without grouping (a year reads 2026, not 2,026)
		setEditor(new NumberEditor(this, "#"));
		// the value's changes are told as a "value" property change too, like the text of a field
		addChangeListener(e -> firePropertyChange("value", null, getValue()));
	}

	/**
	 * A width that a form gives the spinner (ABSGridBagPanel.TINY_FIELD for a year or a week) still shows its largest value
	 * beside its arrows.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Only a size set by a form, with a bounded maximum, is widened; the default maximum
		// Integer.MAX_VALUE would ask for the width of a ten-digit number.
		if (isPreferredSizeSet() && getMaxValue() < Integer.MAX_VALUE && getEditor() instanceof DefaultEditor editor) {
			JFormattedTextField text = editor.getTextField();
			// needed adds up the arrows and borders (layout width minus editor width), the text
			// insets and the width of the maximum plus a space. With a maximum of 53, the text
			// part is the width of "53 ".
			int needed = getLayout().preferredLayoutSize(this).width - editor.getPreferredSize().width + text.getInsets().left
					+ text.getInsets().right + text.getFontMetrics(text.getFont()).stringWidth(getMaxValue() + " ");
			size = new Dimension(Math.max(size.width, needed), size.height);
		}
		return size;
	}

	/** The value, 0 when the field is empty. */
	public int getIntValue() {
		try {
			// typed text counts also when the focus did not leave the field (a Save button that takes no focus)
			commitEdit();
		} catch (java.text.ParseException ex) {
			// not a number: the last valid value counts
		}
		Number value = (Number) getValue();
		return value == null ? 0 : value.intValue();
	}

	/** Sets the value, kept between the minimum and the maximum. */
	public void setIntValue(int value) {
		int min = ((Number) numberModel.getMinimum()).intValue();
		int max = ((Number) numberModel.getMaximum()).intValue();
		// Example: with minimum 1 and maximum 53, 60 becomes 53 and 0 becomes 1. The value set
		// here is never null, so this always fills the field.
		setValue(Math.max(min, Math.min(max, value)));
	}

	public void setMinMaxValues(int min, int max) {
		numberModel.setMinimum(min);
		numberModel.setMaximum(max);
		// Moves the current value into the new range. An empty field reads 0 here, so it gets
		// filled with 0 clamped to the range.
		setIntValue(getIntValue());
	}

	public int getMaxValue() {
		return ((Number) numberModel.getMaximum()).intValue();
	}

	public void setSpinStep(int step) {
		numberModel.setStepSize(step);
	}

	/** The label text, which names the field in the messages about it. */
	public void setLabel(String label) {
		setFieldName(label);
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}

	@Override
	public Color getNotNullColor() {
		return notNullColor;
	}

	@Override
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}

	@Override
	public String getNotNullText() {
		return notNullText;
	}

	@Override
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
		// A required field passes null on to SpinnerNumberModel, which refuses it with an
		// IllegalArgumentException. That is why clearField puts the minimum there instead.
		numberModel.nullAllowed = !notNull;
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public boolean isFilled() {
		return getValue() != null;
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}

	@Override
	public String getABSToolTipText() {
		return helpText;
	}

	/** Empty, or back to the minimum when the field is required. */
	@Override
	public void clearField() {
		setValue(notNull ? numberModel.getMinimum() : null);
	}

	@Override
	public void actionDestroy() {
		// This also removes the constructor's listener, so "value" changes are no longer told
		// afterwards.
		for (javax.swing.event.ChangeListener l : getChangeListeners()) {
			removeChangeListener(l);
		}
	}

	/** Number model that also holds no value: an empty field. */
	private static final class NullableNumberModel extends SpinnerNumberModel {

		private static final long serialVersionUID = 1L;
		private boolean empty = false;
		private boolean nullAllowed = true;

		NullableNumberModel() {
			// Value 0, minimum 0, maximum Integer.MAX_VALUE, step 1. Until setMinMaxValues lowers
			// the maximum, getPreferredSize does not widen the spinner.
			super(0, 0, Integer.MAX_VALUE, 1);
		}

		@Override
		public Object getValue() {
			return empty ? null : super.getValue();
		}

		@Override
		public void setValue(Object value) {
			if (value == null && nullAllowed) {
				// Going empty keeps the last number in the superclass and fires once; a second
				// null fires nothing.
				if (!empty) {
					empty = true;
					fireStateChanged();
				}
				return;
			}
			boolean wasEmpty = empty;
			empty = false;
			// SpinnerNumberModel fires only when the value differs, so refilling an empty field
			// with the number it kept would fire nothing. This explicit fireStateChanged makes the
			// editor show the number again.
			if (wasEmpty && value != null && value.equals(super.getValue())) {
				fireStateChanged();
			} else {
				super.setValue(value);
			}
		}
	}
}
