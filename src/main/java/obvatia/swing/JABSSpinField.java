package obvatia.swing;

import java.awt.Color;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

/**
 * Spinner for a whole number between a minimum and a maximum.
 */
public class JABSSpinField extends JSpinner implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	private final SpinnerNumberModel numberModel;
	private Color notNullColor = UIManager.getColor("ABSDataEntryField.notNullColor");
	private String notNullText;
	private boolean notNull = false;
	private String fieldName;
	private String helpText;

	public JABSSpinField() {
		this(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
	}

	private JABSSpinField(SpinnerNumberModel model) {
		super(model);
		this.numberModel = model;
		// the value's changes are told as a "value" property change too, like the text of a field
		addChangeListener(e -> firePropertyChange("value", null, getValue()));
	}

	public int getIntValue() {
		return ((Number) getValue()).intValue();
	}

	/** Sets the value, kept between the minimum and the maximum. */
	public void setIntValue(int value) {
		int min = ((Number) numberModel.getMinimum()).intValue();
		int max = ((Number) numberModel.getMaximum()).intValue();
		setValue(Math.max(min, Math.min(max, value)));
	}

	public void setMinMaxValues(int min, int max) {
		numberModel.setMinimum(min);
		numberModel.setMaximum(max);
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
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	/** A spinner always holds a number. */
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

	/** Back to the minimum. */
	@Override
	public void clearField() {
		setValue(numberModel.getMinimum());
	}

	@Override
	public void actionDestroy() {
		for (javax.swing.event.ChangeListener l : getChangeListeners()) {
			removeChangeListener(l);
		}
	}
}
