/*
 * Integer cell editor on a JABSNumberTextField, built only through the static factories. Each
 * shorter overload fills in a default and calls the next longer one: positive false, no
 * background, no maximum and no first-click trigger. The factory with five arguments configures
 * the field. getCellEditorValue turns blank text into null and any other text into a boxed int.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSNumberTextField;

import java.awt.Color;

public class NumberCellEditor extends ABSDefaultCellEditor {

	private JABSNumberTextField numberTextField;

	/**
	 * Private so that callers always go through a factory, which configures the field.
	 */
	private NumberCellEditor(final JABSNumberTextField numberTextField) {
		super(numberTextField);
		this.numberTextField = numberTextField;
	}

	public static NumberCellEditor createNumberCellEditor(int noDigits) {
		return createNumberCellEditor(noDigits, false);
	}
	public static NumberCellEditor createNumberCellEditor(int noDigits, Color backgroundColor) {
		return createNumberCellEditor(noDigits, false, backgroundColor);
	}
	public static NumberCellEditor createNumberCellEditor(int noDigits, boolean positive) {
		return createNumberCellEditor(noDigits, positive, null);	
	}
	public static NumberCellEditor createNumberCellEditor(int noDigits, boolean positive, Color backgroundColor) {
		return createNumberCellEditor(noDigits, positive, backgroundColor, null);	
	}
	public static NumberCellEditor createNumberCellEditor(int noDigits, boolean positive, Color backgroundColor,
			Long maxValue) {
		return createNumberCellEditor(noDigits, positive, backgroundColor, maxValue, false);
	}
	public static NumberCellEditor createNumberCellEditor(int noDigits, boolean positive, Color backgroundColor,
			Long maxValue, boolean triggerPropertyChangeOnFirstClick) {
		JABSNumberTextField txtField = new JABSNumberTextField(noDigits);
		txtField.setTriggerPropertyChangeOnFirstClick(triggerPropertyChangeOnFirstClick);
		txtField.setPositive(positive);
		txtField.setUsedInCustomControl(true);
		// A null color keeps the field's own background, and a null maxValue leaves setMaxValue
		// uncalled.
		if (backgroundColor != null) {
			txtField.setBackground(backgroundColor);
		}
		if (maxValue != null) {
			txtField.setMaxValue(maxValue);
		}
		return new NumberCellEditor(txtField);
	}

	public Object getCellEditorValue() {	
		// Blank or whitespace-only text, such as "  ", gives null so the cell can be cleared.
		if(numberTextField.getText()==null || numberTextField.getText().trim().length()==0) {
			return null;
		}
		// The value from getValue is cast to int and boxed, so the table gets an Integer.
		return (int)numberTextField.getValue();
	}
	
	@Override
	public void actionDestroy() {
		super.actionDestroy();
		// After this call the editor must not be used again, since getCellEditorValue reads
		// numberTextField.
		this.numberTextField = null;
	}

}
